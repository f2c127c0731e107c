/*
 * Binds a ReadingOrderRTL XML element to an optional boolean, which stays false when the element
 * is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "ReadingOrderRTL",
        strict = false
)
public final class ReadingOrderRtlHolder {
    @Element(
            required = false
    )
    public boolean enabled;
}
