/*
 * Holds the optional boolean value of a LayoutTightAlignment element, read leniently by Simple
 * XML.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutTightAlignment", strict = false)
public final class BoolAttributeSecond {
    @Element(required = false)
    public boolean value;
}
