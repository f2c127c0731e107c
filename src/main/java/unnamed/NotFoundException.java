package unnamed;

/**
 * The server no longer has the file.
 */
public final class NotFoundException extends Exception {
	public NotFoundException(final SkyDriveEntry file) {
		super(file.getPath() + " was not found");
	}
}
