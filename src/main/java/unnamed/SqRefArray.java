/*
 * Maps ElementChildNodesOfTableCell to an array of OutlineElementNode, which may be absent or
 * empty; unknown children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfTableCell", strict = false)
public final class SqRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public OutlineElementNode[] elements;
}
