package unnamed;

/**
 * The server no longer has the file.
 */
public final class NotFoundException extends Exception {
	public NotFoundException(final FileItem2 file) {
		super(file.getDavUrl() + " was not found");
	}
}
