package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A wrapping {@link X509TrustManager} that checks server certificates
 * against a pin set. Certificate chains matching the pins are accepted;
 * all others are handed to the wrapped {@link X509TrustManager} for
 * normal certificate validation.
 *
 */
final class PinningTrustManager implements X509TrustManager {
	private final X509TrustManager delegate;
	private final CertificateTrustPolicy pinner;

	/**
	 * Constructs a {@link PinningTrustManager} that wraps another
	 * {@link X509TrustManager}.
	 * 
	 * @param delegate the wrapped trust manager used for certificates
	 *        that do not match the pins
	 * @param pinner instance of {@link CertificateTrustPolicy} containing the pinning
	 *        information
	 */
	PinningTrustManager(final X509TrustManager delegate, final CertificateTrustPolicy pinner) {
		this.delegate = delegate;
		this.pinner = pinner;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] x509Certificates, final String authType) throws CertificateException {
		// Client certificates are not checked against the pins; the delegate alone decides.
		delegate.checkClientTrusted(x509Certificates, authType);
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] x509Certificates, final String authType) throws CertificateException {
		// Returning without an exception accepts the chain. A pinned chain never reaches the
		// delegate, while any other chain must pass the delegate's checks or an exception is
		// thrown.
		if (!pinner.isTrusted(x509Certificates)) {
			delegate.checkServerTrusted(x509Certificates, authType);
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Accepted issuers come only from the delegate, not from the pin set.
		return delegate.getAcceptedIssuers();
	}
}
