/*
 * Binds an IntHolder XML element to an optional int child, which stays 0 when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IntHolder", strict = false)
public final class IntHolder {
    @Element(required = false)
    public int value;
}
