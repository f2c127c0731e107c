/*
 * Reads an ActionItemStatus element's value as a short, which stays 0 when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ActionItemStatus", strict = false)
public final class ShortTagAttribute {
    @Element(required = false)
    public short value;
}
