package unnamed;

@TypeMarker
public final class CookieValueHandler extends CookieAttributeHandlerBase
{
	@Override
	public final void parse(final MutableCookie cookie, final String value) throws InvalidProtocolException
	{
		if (cookie == null)
		{
			throw new IllegalArgumentException("Cookie may not be null");
		}

		// The value is stored as given. This handler doesn't check for null or empty.
		cookie.setValue(value);
	}

}
