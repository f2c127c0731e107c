/*
 * Maps the EnableHistory element to one boolean, which stays false when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "EnableHistory", strict = false)
public final class StateFlag {
    @Element(required = false)
    public boolean value;
}
