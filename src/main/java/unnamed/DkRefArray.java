/*
 * Binds an ElementChildNodesOfTable element to an optional array of TableRowNode children; an
 * empty array is accepted.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfTable", strict = false)
public final class DkRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public TableRowNode[] elements;
}
