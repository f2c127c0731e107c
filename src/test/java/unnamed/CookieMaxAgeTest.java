/*
 * Parses a max-age of 60 seconds into a cookie and checks that it expires between 59 and 61
 * seconds after a time read just before parsing. A negative age must raise
 * InvalidProtocolException.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class CookieMaxAgeTest {

    @Test
    public void maxAgeSetsTheExpiryAndRejectsNegativeAges() throws Exception {
        PortedCookie cookie = new PortedCookie("session", "42");
        long now = System.currentTimeMillis();
        new MaxAgeAttributeHandler().parse(cookie, "60");
        assertFalse(cookie.isExpired(new Date(now + 59000)));
        assertTrue(cookie.isExpired(new Date(now + 61000)));
        try {
            new MaxAgeAttributeHandler().parse(cookie, "-1");
            fail();
        } catch (InvalidProtocolException expected) {
        }
    }
}
