/*
 * Maps an IsTitleTime element to an optional boolean value child, false when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsTitleTime", strict = false)
public final class WrapFlag {
    @Element(required = false)
    public boolean value;
}
