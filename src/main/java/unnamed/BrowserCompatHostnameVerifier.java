/*
 * Hostname verifier that runs the base class's four-argument check in its non-strict form and
 * identifies itself by a fixed name.
 */
package unnamed;

import javax.net.ssl.SSLException;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.ssl.AbstractVerifier;

@Immutable
public final class BrowserCompatHostnameVerifier extends AbstractVerifier
{

    @Override
	public final void verify(String host,
                      String[] cns,
                      String[] subjectAlts) throws SSLException {
        // The false flag turns off strict subdomain matching in the base check.
        verify(host, cns, subjectAlts, false);
    }

    @Override
	public final String toString() {
        return "BROWSER_COMPATIBLE";
    }

}
