/*
 * Hostname verifier whose three-argument verify calls the parent AbstractVerifier's four-argument
 * verify with the strict flag set to true; toString names it "STRICT".
 */
package unnamed;

import javax.net.ssl.SSLException;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.ssl.AbstractVerifier;

@Immutable
public final class StrictHostnameVerifier extends AbstractVerifier {

  @Override
  public final void verify(final String host, final String[] cns, final String[] subjectAlts) throws SSLException {
    // Passing true selects the parent's strict handling of wildcard names.
    verify(host, cns, subjectAlts, true);
  }

  @Override
  public final String toString() {
    return "STRICT";
  }

}
