/*
 * Binds an ElementChildNodesOfPage element to elements, an optional array of OneNoteNode children
 * that may be empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfPage", strict = false)
public final class ListRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public OneNoteNode[] elements;
}
