package unnamed;

/**
 * The SkyDrive server's answer broke the protocol the client expects. The area names the step
 * (e.g. "SkyDrive.Info.Login") and leads the message.
 */
public final class SkyDriveException extends Exception {
	public SkyDriveException(final String area, final String message) {
		super(area + ": " + message);
	}
}
