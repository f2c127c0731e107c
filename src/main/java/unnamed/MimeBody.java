/*
 * Base for exportable bodies that keeps a MIME type and splits it once into media type and
 * subtype. Subclasses supply the content, encoding and length.
 */
package unnamed;

public abstract class MimeBody implements Exportable {
	
	private final String mimeType;
    private final String mediaType;
    private final String mediaSubtype;
	
	public MimeBody(final String mimeType) {
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        // Splits at the first slash: text/plain gives text and plain, a/b/c gives a and b/c, and a
        // type with no slash gives itself and a null subtype.
        final int pos = mimeType.indexOf('/');
        if (pos != -1) {
            mediaType = mimeType.substring(0, pos);
            mediaSubtype = mimeType.substring(pos + 1);
        } else {
            mediaType = mimeType;
            mediaSubtype = null;
        }
    }
	
	@Override /* Exportable */
    public final String getMimeType() {
        return mimeType;
    }
	
	@Override /* Exportable */
    public final String getMediaType() {
        return mediaType;
    }
	
	@Override /* Exportable */
    public final String getMediaSubtype() {
        return mediaSubtype;
    }
}
