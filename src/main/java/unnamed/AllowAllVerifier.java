/*
 * Host name verifier for Apache HTTP connections whose verify returns without looking at the host,
 * common names or alternative names, so it never raises an exception.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.ssl.AbstractVerifier;

@Immutable
public final class AllowAllVerifier extends AbstractVerifier {
	@Override
	public final void verify(String host,  String[] cns,  String[] subjectAlts)
			 {

	}

	public final String toString() {
		return "ALLOW_ALL";
	}
}
