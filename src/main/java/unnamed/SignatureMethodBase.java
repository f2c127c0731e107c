/*
 * Subclasses supply a method name and compute a signature from a request and its parameters,
 * reading the secrets kept here.
 */
package unnamed;

/**
 * One OAuth signature method, with the consumer and token secrets it signs with.
 */
public abstract class SignatureMethodBase {
    /**
     * Null until setConsumerSecret runs, so it must be set before getSignature is called.
     */
    private String consumerSecret;
    private String tokenSecret;

    public abstract String getName();

    /**
     * A failure to sign is thrown as OAuthSignatureException, not returned.
     */
    public abstract String getSignature(ResourceSource request, ParameterMap parameters) throws OAuthSignatureException;

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public void setConsumerSecret(String consumerSecret) {
        this.consumerSecret = consumerSecret;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
