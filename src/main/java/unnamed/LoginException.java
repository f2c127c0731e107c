package unnamed;

/**
 * The secure (SSL) transport for the SkyDrive login could not be set up.
 */
public final class LoginException extends Exception {
	public LoginException(final String message) {
		super(message);
	}
}
