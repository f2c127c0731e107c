/*
 * Binds an outline's child node list to an array of nodes; a missing or empty array is accepted.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfOutline", strict = false)
public final class NodeRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public OneNoteNode[] elements;
}
