package unnamed;

/**
 * What a MIME body part tells about its content: type, charset, transfer encoding and length.
 */
public interface Part {
    String getMimeType();

    String getMediaType();

    String getMediaSubtype();

    String getCharset();

    String getEncoding();

    long getContentLength();
}
