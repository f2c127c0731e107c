/*
 * Maps an ElementChildNodesOfTableRow element to a TableCellNode array that may be absent or
 * empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfTableRow", strict = false)
public final class ZvRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public TableCellNode[] elements;
}
