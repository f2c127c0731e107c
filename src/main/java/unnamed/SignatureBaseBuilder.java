package unnamed;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds the OAuth signature base string: method, then the encoded URL, then the encoded
 * parameters, joined by '&'.
 */
public final class SignatureBaseBuilder {
    private ResourceSource request;
    private ParameterMap parameters;

    /* Constructor */
    public SignatureBaseBuilder (ResourceSource request, ParameterMap queryParameters) {
		this.request = request;
		this.parameters = queryParameters;
    }
    /**
     *
     * Construct the OAuth "signature base string".
     *
     * This is the method + url + oauth params rendered into one string
     * which is later used as the plaintext for the signature itself.
     *
     * @return the signature base string
     * @throws OAuthSignatureException
     */
    public String getAuthorizationBaseString() throws OAuthSignatureException {

		try {
			// string together the 3 most important bits on one string
			String s;

			/*
			 * 3 components
			 */
			URI uri = new URI(request.getValue());
			// A relative URI has no scheme or authority, and the resulting NullPointerException
			// ends up wrapped in OAuthSignatureException.
			String scheme = uri.getScheme().toLowerCase();
			String authority = uri.getAuthority().toLowerCase();

			//Stripping the port from the URI if it is present and allowed:
			boolean dropPort = (scheme.equals("http") && uri.getPort() == 80)
					|| (scheme.equals("https") && uri.getPort() == 443);

			if (dropPort) {
				// find the last : in the authority
				int index = authority.lastIndexOf(":");
				if (index >= 0) {
					authority = authority.substring(0, index);
				}
			}
			// The raw path keeps its percent-escapes, and the query and fragment are left out. An
			// empty path becomes "/".
			String path = uri.getRawPath();

			if (path == null || path.length() <= 0)
				path = "/";

			/*
			 * Request URL = Scheme + Authority + Path
			 */

			String requestURL = scheme + "://" + authority + path;

			//Parameters
			String sortedParameters = normalizedParameters();

			/*
			 * Signature Base String
			 */
			s = request.getKey() + "&"
					+ OAuthEncoding.percentEncode(requestURL) + '&'
					+ OAuthEncoding.percentEncode(sortedParameters);

			return s;
		} catch (Exception e) {
			// Any failure, including a malformed URI, surfaces as OAuthSignatureException.
			throw new OAuthSignatureException(e);
		}
    }

    /**
     * Construct the normalized request URL.
     *
     */
    private String normalizedUrl() throws URISyntaxException {
		URI uri = new URI(request.getValue());
		String scheme = uri.getScheme().toLowerCase();
		String authority = uri.getAuthority().toLowerCase();

		//Stripping the port from the URI if it is present and allowed:
		boolean dropPort = (scheme.equals("http") && uri.getPort() == 80)
				|| (scheme.equals("https") && uri.getPort() == 443);

		if (dropPort) {
			// find the last : in the authority
			int index = authority.lastIndexOf(":");
			if (index >= 0) {
				authority = authority.substring(0, index);
			}
		}
		String path = uri.getRawPath();

		if (path == null || path.length() <= 0)
			path = "/";

		/*
		 * Request URL= Scheme + Authority + Path
		 */

		return scheme + "://" + authority + path;
    }

/**
 * Join the request parameters, leaving out the signature and the realm.
 *
 */
private String normalizedParameters() throws IOException { if (parameters == null) { return ""; }
        StringBuilder sb = new StringBuilder(); int i = 0;
        for (String key : parameters.keySet()) {
            if (!"oauth_signature".equals(key) && !"realm".equals(key)) { if (i > 0) { sb.append("&"); } sb.append(parameters.getEncodedPair(key)); i++; } } return sb.toString();
    }
}
