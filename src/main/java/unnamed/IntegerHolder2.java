/*
 * Binds an IntegerHolder2 element; its optional int child fills value, which stays 0 when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IntegerHolder2", strict = false)
public final class IntegerHolder2 {
    @Element(required = false)
    public int value;
}
