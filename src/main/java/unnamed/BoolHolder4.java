/*
 * Reads the optional boolean value of a BoolHolder4 element, skipping any unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BoolHolder4", strict = false)
public final class BoolHolder4 {
    @Element(required = false)
    public boolean value;
}
