/*
 * Maps an optional SchemaRevisionInOrderToRead XML element onto an int value, which stays 0 when
 * the element is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "SchemaRevisionInOrderToRead", strict = false)
public final class PageTimestamp {
    @Element(required = false)
    public int value;
}
