package unnamed;

import javax.net.ssl.SSLException;

@TypeMarker
public final class BrowserCompatHostnameVerifier extends AbstractHostnameVerifier
{

    @Override
	public final void verify(String host,
                      String[] cns,
                      String[] subjectAlts) throws SSLException {
        // Delegates to the inherited four-argument check, always passing false as the last flag.
        verify(host, cns, subjectAlts, false);
    }

    @Override
	public final String toString() {
        return "BROWSER_COMPATIBLE";
    }

}
