package unnamed;

import java.util.Date;

import org.apache.http.annotation.Immutable;
import org.apache.http.cookie.SetCookie;
import org.apache.http.impl.cookie.AbstractCookieAttributeHandler;

/**
 * Handler for the "max-age" cookie attribute.
 */
@Immutable
public final class MaxAgeAttributeHandler extends AbstractCookieAttributeHandler {

    /**
     * Parses the "max-age" attribute and sets the cookie's expiry date from it.
     *
     * @param cookie Cookie to update
     * @param value Attribute value (number of seconds before expiration)
     * @throws InvalidProtocolException if value is missing, not a number or negative
     */
    @Override
    public void parse(final SetCookie cookie, final String value)
            throws InvalidProtocolException {

        if (cookie == null) {
            throw new IllegalArgumentException("Cookie may not be null");
        }

        if (value == null) {
            throw new InvalidProtocolException(
                    "Missing value for max-age attribute");
        }
        int age;
        try {
            age = Integer.parseInt(value);
        } catch (final NumberFormatException ex) {
            throw new InvalidProtocolException(
                    "Invalid max-age attribute: " + value);
        }
        if (age < 0) {
            throw new InvalidProtocolException(
                    "Negative max-age attribute: " + value);
        }
        cookie.setExpiryDate(new Date(System.currentTimeMillis() + age * 1000L));
    }
}
