/*
 * Binds a PageLevel XML element to an optional int, which stays 0 when the element is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "PageLevel",
        strict = false
)
public final class PageLevelHolder {
    @Element(
            required = false
    )
    public int level;
}
