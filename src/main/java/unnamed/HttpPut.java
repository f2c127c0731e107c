package unnamed;

import java.net.URI;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

@NotThreadSafe
public final class HttpPut extends HttpEntityEnclosingRequestBase
{
	private static String METHOD_NAME = "PUT";

	public HttpPut()
	{
		super();
	}

	private HttpPut(final URI uri)
	{
		super();
		setURI(uri);
	}

	public HttpPut(final String uri)
	{
		super();
		// URI.create throws IllegalArgumentException for a malformed string rather than a checked
		// URISyntaxException.
		setURI(URI.create(uri));
	}

	@Override
	public final String getMethod()
	{
		return "PUT";
	}

}
