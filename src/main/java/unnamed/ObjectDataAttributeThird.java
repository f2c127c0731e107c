/*
 * Simple XML binding of an ObjectDataAttributeThird element to one WzAtomNode child.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ObjectDataAttributeThird", strict = false)
public final class ObjectDataAttributeThird {
    /**
     * Null when the child element is absent.
     */
    @Element(required = false)
    public WzAtomNode value;
}
