package unnamed;

/**
 * The server answered with another status code than the one expected.
 */
public final class HttpStatusException extends Exception {
	private final int statusCode;
	private final String reason;

	public HttpStatusException(final int statusCode, final String reason) {
		super(statusCode + " " + reason);
		this.statusCode = statusCode;
		this.reason = reason;
	}

	public final int getStatusCode() {
		return statusCode;
	}

	public final String getReason() {
		return reason;
	}
}
