/*
 * Binds a ListRestart element; its optional int child fills value, which stays 0 when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ListRestart", strict = false)
public final class ListRestart {
    @Element(required = false)
    public int value;
}
