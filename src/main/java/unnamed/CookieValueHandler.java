/*
 * Cookie attribute handler that stores the parsed attribute text as the cookie's value.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.cookie.SetCookie;
import org.apache.http.impl.cookie.AbstractCookieAttributeHandler;

@Immutable
public final class CookieValueHandler extends AbstractCookieAttributeHandler
{
	@Override
	public final void parse(final SetCookie cookie, final String value) throws InvalidProtocolException
	{
		if (cookie == null)
		{
			throw new IllegalArgumentException("Cookie may not be null");
		}

		// The value is stored as given, with no trimming or null check.
		cookie.setValue(value);
	}

}
