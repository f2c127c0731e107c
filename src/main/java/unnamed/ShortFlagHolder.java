/*
 * Reads an ActionItemType element's value as a short, left at 0 when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ActionItemType", strict = false)
public final class ShortFlagHolder {
    @Element(required = false)
    public short value;
}
