/*
 * Maps TableColumnWidths to a count and an array of floats; both children are optional, and
 * unknown children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * A count byte, then that many widths.
 */
@Default
@Root(name = "TableColumnWidths", strict = false)
public final class TableColumnWidths {
    @Element(required = false)
    public byte count;
    @ElementArray(required = false, empty = true, data = false)
    public float[] widths;
}
