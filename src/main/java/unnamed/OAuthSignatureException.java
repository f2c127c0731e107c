package unnamed;

/**
 * A request could not be signed.
 */
public final class OAuthSignatureException extends Exception {
    private static final long serialVersionUID = 1;

    public OAuthSignatureException(Exception cause) {
        super(cause);
    }
}
