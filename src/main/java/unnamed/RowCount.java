/*
 * Reads a RowCount element's value as an int, which stays 0 when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "RowCount", strict = false)
public final class RowCount {
    @Element(required = false)
    public int value;
}
