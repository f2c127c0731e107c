package unnamed;

public final class PlaintextSignatureMethod extends SignatureMethodBase {
    public PlaintextSignatureMethod() {
    }

    @Override
    public final String getName() {
        return "PLAINTEXT";
    }

    /**
     * Ignores request and parameters. Secrets a and b give "a&b".
     */
    @Override
    public final String getSignature(ResourceSource request, ParameterMap parameters) throws OAuthSignatureException {
        // The plaintext signature is just the two encoded secrets joined by '&'
        return OAuthEncoding.percentEncode(this.getConsumerSecret()) + "&" + OAuthEncoding.percentEncode(this.getTokenSecret());
    }
}
