/*
 * Binds an ElementChildNodesOfSection element to elements, an optional array of GraphSpaceNode
 * children that may be empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfSection", strict = false)
public final class IuRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public GraphSpaceNode[] elements;
}
