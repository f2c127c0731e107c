/*
 * Reads a PageMarginOriginY element's optional value child as a float, 0 when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "PageMarginOriginY", strict = false)
public final class FloatAttributeThirteenth {
    @Element(required = false)
    public float value;
}
