package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Decides whether a server's certificate chain is trusted as it is.
 */
public interface CertificateTrustPolicy {
    boolean isTrusted(X509Certificate[] chain) throws CertificateException;
}
