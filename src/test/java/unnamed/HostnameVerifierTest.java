/*
 * Checks three hostname verifiers against the same four cases through check: an exact name, a
 * one-level wildcard, a wildcard against a two-level subdomain, and a certificate name for another
 * domain. accepts calls verify with one CN and no subject alternative names, and maps an
 * SSLException to false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.junit.Test;

public class HostnameVerifierTest {

    private static boolean accepts(AbstractVerifier verifier, String host, String cn) {
        try {
            verifier.verify(host, new String[] {cn}, null);
            return true;
        } catch (SSLException e) {
            return false;
        }
    }

    private static void check(AbstractVerifier verifier, boolean exact, boolean wildcard, boolean deepWildcard, boolean foreign) {
        assertEquals(exact, accepts(verifier, "www.example.com", "www.example.com"));
        assertEquals(wildcard, accepts(verifier, "www.example.com", "*.example.com"));
        // a.b.example.com is two labels below example.com, which separates the browser-compatible
        // verifier (it accepts) from the strict one (it rejects).
        assertEquals(deepWildcard, accepts(verifier, "a.b.example.com", "*.example.com"));
        assertEquals(foreign, accepts(verifier, "www.example.org", "www.example.com"));
    }

    @Test
    public void allowAllAcceptsEveryName() {
        check(new AllowAllVerifier(), true, true, true, true);
    }

    @Test
    public void browserCompatibleWildcardCoversSubdomainsToo() {
        check(new BrowserCompatHostnameVerifier(), true, true, true, false);
    }

    @Test
    public void strictWildcardCoversOneLevelOnly() {
        check(new StrictHostnameVerifier(), true, true, false, false);
    }
}
