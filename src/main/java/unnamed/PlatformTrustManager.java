/*
 * Passes client and server certificate chain checks to the platform's default X509 trust manager,
 * which is looked up again through TrustManagerFactory on every check.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(x509Certificates, authType);
        }

        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(x509Certificates, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            // Reports no accepted issuers and does not consult the default trust manager.
            return new X509Certificate[0];
        }

        // Platform trust manager that performs the actual certificate validation
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initializing with a null KeyStore makes the factory use the platform's default
                // trust material.
                factory.init((KeyStore) null);
                // The first X509TrustManager the factory returns is used.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup failures are wrapped so that callers only see the CertificateException
                // the check methods declare.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager available");
        }
}
