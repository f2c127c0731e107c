/*
 * Reads a LayoutOutlineReservedWidth element's optional value child as a float, 0 when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutOutlineReservedWidth", strict = false)
public final class FloatAttributeFifth {
    @Element(required = false)
    public float value;
}
