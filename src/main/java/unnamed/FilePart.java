/*
 * MIME body backed by a file on disk, streamed to an output in 4096-byte chunks. The reported name
 * is the file's own name, the encoding is always binary, and the length comes from
 * ErrorUtil.fileLength. All constructors are private and lead into the four-argument one. On the
 * way they default the MIME type to application/octet-stream and the charset to null.
 */
package unnamed;

import util.ErrorUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePart extends MimeBody {
	
	private final File file;
    private final String filename;
    private final String charset;
	
    private FilePart(final File file, final String name, final String mimeType, final String charset){
        super(mimeType);
        if (file == null) {
            throw new IllegalArgumentException("File may not be null");
        }
        this.file = file;
        // The name argument is not used, so the reported name always comes from the file itself.
        this.filename = file.getName();
        this.charset = charset;
    }

    private FilePart(final File file, final String mimeType, final String charset){
        this(file, null, mimeType, charset);
    }

    private FilePart(final File file,final String mimeType){
        this(file, mimeType, null);
    }

    private FilePart(final File file){
        this(file, "application/octet-stream");
    }

    private InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Deprecated
    private void writeContentLegacy(final OutputStream out) throws IOException {
        writeTo(out);
    }
	
	@Override /* Exportable */
    public final void writeTo(final OutputStream outputStream) throws IOException {
        if (outputStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // A new stream is opened on each call, so writeTo can be repeated on the same part.
        final InputStream in = new FileInputStream(file);
        try {
            final byte[] tmp = new byte[4096];
            int l;
            while ((l = in.read(tmp)) != -1) {
                // Writes only the l bytes just read, so a short final chunk sends no leftover
                // buffer data.
                outputStream.write(tmp, 0, l);
            }
            // Flushes the output but leaves it open. The file stream is closed in finally even
            // when a read or write throws.
            outputStream.flush();
        } finally {
            in.close();
        }
	}
	
	@Override /* Exportable */
    public final String getEncoding() {
        return "binary";
    }

    @Override /* Exportable */
    public final String getCharset() {
        return this.charset;
    }

    @Override /* Exportable */
    public final long getContentLength() {
        return ErrorUtil.fileLength(file);
    }
	
	@Override /* Exportable */
    public final String name() {
        return filename;
    }
	
	private File getFile() {
        return file;
    }
}
