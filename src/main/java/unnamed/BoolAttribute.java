/*
 * Reads a LayoutResolveChildCollisions element's optional boolean value; Simple XML ignores any
 * other children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutResolveChildCollisions", strict = false)
public final class BoolAttribute {
    @Element(required = false)
    public boolean value;
}
