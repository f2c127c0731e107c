/*
 * Checks two OAuth 1.0 signing pieces with fixed input, so the expected strings can be traced by
 * hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OAuthSigningTest {

    @Test
    public void plaintextSignatureJoinsTheEncodedSecrets() throws Exception {
        PlaintextSignatureMethod method = new PlaintextSignatureMethod();
        method.setConsumerSecret("a b");
        method.setTokenSecret("c&d~");
        assertEquals("PLAINTEXT", method.getName());
        // Each secret is percent-encoded, space to %20 and & to %26 while ~ stays, and the two
        // secrets are joined with &.
        assertEquals("a%20b&c%26d~", method.getSignature(null, null));
    }

    @Test
    public void baseStringHasMethodUrlAndSortedParameters() throws Exception {
        ParameterMap parameters = new ParameterMap();
        parameters.put("x", "a b");
        parameters.put("oauth_signature", "left out");
        parameters.put("oauth_nonce", "n");
        parameters.put("oauth_consumer_key", "key");
        SignatureBaseBuilder builder = new SignatureBaseBuilder(new GetRequest("http://Example.COM:80/a%20b/c?q=1"), parameters);
        // Scheme and host are lowercased, default port 80 and the query are dropped,
        // oauth_signature is left out and the rest is sorted by name. Then everything is encoded
        // once more, so %20 becomes %2520.
        assertEquals("GET&http%3A%2F%2Fexample.com%2Fa%2520b%2Fc&"
                + "oauth_consumer_key%3Dkey%26oauth_nonce%3Dn%26x%3Da%2520b", builder.getAuthorizationBaseString());
    }
}
