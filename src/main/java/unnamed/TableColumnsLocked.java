package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * The first byte, then the lock flags of the columns.
 */
@Default
@Root(name = "TableColumnsLocked", strict = false)
public final class TableColumnsLocked {
    @Element(required = false)
    public byte columnCount;
    @ElementArray(required = false, empty = true, data = false)
    public byte[] lockedColumns;
}
