/*
 * Exception that carries the DropboxEntry whose path was not found, so handlers can see which
 * entry failed.
 */
package unnamed;

public final class DropboxFileNotFoundException extends DropboxException {
    private final DropboxEntry file;

    public DropboxFileNotFoundException(final DropboxEntry file) {
        // file must be non-null, since getPath() is called while building the message.
        super("dropbox file " + file.getPath() + " was not found");
        this.file = file;
    }

    public final DropboxEntry getFile() {
        return file;
    }
}
