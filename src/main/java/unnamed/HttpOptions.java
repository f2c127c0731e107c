/*
 * HTTP request whose method is OPTIONS, plus a helper that collects the method names a response
 * lists in its Allow headers.
 */
package unnamed;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;
import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.client.methods.HttpRequestBase;

@NotThreadSafe
public final class HttpOptions extends HttpRequestBase
{

	private static String METHOD_NAME = "OPTIONS";

	public HttpOptions()
	{
		super();
	}

	private HttpOptions(final URI uri)
	{
		super();
		setURI(uri);
	}

	private HttpOptions(final String uri)
	{
		super();
		setURI(URI.create(uri));
	}

	@Override
	public final String getMethod()
	{
		return METHOD_NAME;
	}

	/**
	 * Gathers the name of every element across all Allow headers into a set, so a method listed
	 * twice appears once. A response with no Allow header yields an empty set, and a null response
	 * is rejected.
	 */
	private static Set<String> parseAllowHeader(final HttpResponse response)
	{
		if (response == null)
		{
			throw new IllegalArgumentException("HTTP response may not be null");
		}

		final HeaderIterator it = response.headerIterator("Allow");

		final Set<String> methods = new HashSet<String>();
		while (it.hasNext())
		{
			final HeaderElement[] elements = it.nextHeader().getElements();
			for (final HeaderElement element : elements)
			{
				methods.add(element.getName());
			}
		}
		return methods;
	}

}
