/*
 * Maps TableBordersVisible to one boolean, which stays false when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TableBordersVisible", strict = false)
public final class TableBordersVisible {
    @Element(required = false)
    public boolean value;
}
