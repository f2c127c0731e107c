/*
 * Trusts a chain exactly when it contains one certificate; empty or longer chains are rejected,
 * and no certificate content is inspected.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public final class SingleCertificateChecker implements CertificateTrustPolicy{
    @Override
    public boolean isTrusted(X509Certificate[] chain) throws CertificateException {
        return chain.length == 1;
    }

}
