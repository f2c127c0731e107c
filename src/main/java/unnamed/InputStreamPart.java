/*
 * Multipart body part that streams the bytes of a wrapped InputStream, reporting binary encoding,
 * no charset and an unknown length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InputStreamPart extends MimeBody {
    private final InputStream content;
    private final String contentType;

    /**
     * A null stream is rejected here, so writeTo can read it without checks; mimeType goes to the
     * superclass, while name() returns contentType.
     */
    private InputStreamPart(InputStream content, String mimeType, String contentType) {
        super(mimeType);
        if(content == null) {
            throw new IllegalArgumentException("Input stream may not be null");
        } else {
            this.content = content;
            this.contentType = contentType;
        }
    }

    /**
     * Defaults the MIME type to application/octet-stream.
     */
    private InputStreamPart(InputStream content, String contentType) {
        this(content, "application/octet-stream", contentType);
    }

    private InputStream getContent() {
        return this.content;
    }

    @Deprecated
    private void writeLegacy(OutputStream output) throws IOException {
        this.writeTo(output);
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes; the finally closes the input
     * even on failure, so one write consumes the content.
     */
    @Override
    public final void writeTo(OutputStream outstream) throws IOException {
        if(outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        } else {
            try {
                byte[] t = new byte[4096];

                int l;
                while((l = this.content.read(t)) != -1) {
                    outstream.write(t, 0, l);
                }

                outstream.flush();
            } finally {
                this.content.close();
            }

        }
    }

    @Override
    public final String getEncoding() {
        return "binary";
    }

    @Override
    public final String getCharset() {
        return null;
    }

    /**
     * -1 marks the length as unknown, since the stream's size isn't known before it is read.
     */
    @Override
    public final long getContentLength() {
        return -1L;
    }

    @Override
    public final String name() {
        return this.contentType;
    }
}
