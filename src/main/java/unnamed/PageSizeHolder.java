/*
 * Binds a PageSize element, as used by PageElement.pageSize, to an int child.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "PageSize", strict = false)
public final class PageSizeHolder {
    /**
     * Primitive, so it stays 0 when the child is absent.
     */
    @Element(required = false)
    public int pageSize;
}
