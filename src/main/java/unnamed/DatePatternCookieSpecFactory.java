/*
 * Builds an RFC 2109 cookie spec, taking the date patterns and the single-header flag from the
 * HTTP parameters when they are given.
 */
package unnamed;

import java.util.Collection;

import org.apache.http.annotation.Immutable;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.cookie.RFC2109Spec;
import org.apache.http.params.HttpParams;

@Immutable
public final class DatePatternCookieSpecFactory implements CookieSpecFactory
{

	@Override
	public final CookieSpec newInstance(final HttpParams params)
	{
		if (params != null)
		{
			// The parameter must be a Collection of strings. When it is absent, patterns stays
			// null and is passed on as null.
			final Collection<?> p = (Collection<?>) params.getParameter("http.protocol.cookie-datepatterns");

			String[] patterns = null;

			if (p != null)
			{
				patterns = new String[p.size()];
				patterns = p.toArray(patterns);
			}

			// Defaults to false when the parameter is not set.
			final boolean singleHeader = params.getBooleanParameter("http.protocol.single-cookie-header", false);

			return new RFC2109Spec(patterns, singleHeader);
		}
		else
		{
			// With no parameters at all, the spec's own defaults apply.
			return new RFC2109Spec();
		}
	}
}
