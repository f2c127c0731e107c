/*
 * Reads a PageMarginOriginX element's optional value child as a float, 0 when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "PageMarginOriginX", strict = false)
public final class FloatAttributeTwelfth {
    @Element(required = false)
    public float value;
}
