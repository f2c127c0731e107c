/*
 * Simple XML binding of an ObjectDataAttributeSecond element to one WzAtomNode child.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ObjectDataAttributeSecond", strict = false)
public final class ObjectDataAttributeSecond {
    /**
     * Null when the child element is absent.
     */
    @Element(required = false)
    public WzAtomNode value;
}
