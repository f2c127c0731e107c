/*
 * Simple XML mapping of an optional ColumnCount element; when it is missing, value stays 0.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ColumnCount", strict = false)
public final class ColumnCount {
    @Element(required = false)
    public int value;
}
