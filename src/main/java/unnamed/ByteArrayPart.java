package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Body for a byte array. */
public final class ByteArrayPart extends MimeBody {
	
	/**
	 * Held as given, not copied, so later changes to the array show in the written body and the
	 * length.
	 */
	private final byte[] bytes;
	/** The file name reported for the body. */
	private final String filename;
	
	/**
	 * Create body from an array of bytes.
	 * @param  bin      the byte array to create the body with.
	 * @param  mimeType the MIME type of the body.
	 * @param  filename the file name it should have.
	 * @throws IllegalArgumentException byte array argument was null.
	 */
	public ByteArrayPart(final byte[] bin, final String mimeType, final String filename) {
		super(mimeType);
		if (bin == null) throw new IllegalArgumentException("byte[] may not be null");
		this.bytes = bin;
		this.filename = filename;
	}
	
	/**
	 * Create an {@code application/octet-stream} body from an array of bytes.
	 * @param  bin      the byte array to create the body with.
	 * @param  filename the file name it should have.
	 */
	public ByteArrayPart(final byte[] bin, final String filename) {
		this(bin, "application/octet-stream", filename);
	}
	
	@Override /* Exportable */
	public final String name() {
		return filename;
	}
	
	@Override /* Exportable */
	public final void writeTo(final OutputStream out) throws IOException {
		// Writes the whole array in one call; the stream is neither flushed nor closed here.
		out.write(bytes);
	}

	@Override /* Exportable */
	public final String getCharset() {
		return null;
	}

	@Override /* Exportable */
	public final String getEncoding() {
		return "binary";
	}

	@Override /* Exportable */
	public final long getContentLength() {
		// Array size, whatever the MIME type: a 10-byte array gives 10.
		return bytes.length;
	}
	
}
