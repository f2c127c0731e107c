package unnamed;

/**
 * The Passport service refused the login and password.
 */
public final class AuthenticationException extends Exception {
	public AuthenticationException(final String message) {
		super(message);
	}
}
