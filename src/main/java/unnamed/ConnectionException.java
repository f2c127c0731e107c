package unnamed;

/**
 * The file loading connection could not be opened with the account's answer.
 */
public final class ConnectionException extends Exception {
	public ConnectionException(final String message) {
		super(message);
	}
}
