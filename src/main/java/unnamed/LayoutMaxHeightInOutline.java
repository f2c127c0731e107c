/*
 * Simple XML mapping for a LayoutMaxHeightInOutline element holding one optional float. Because
 * strict is false, unknown children are ignored, and a missing value leaves maxHeight at 0.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "LayoutMaxHeightInOutline",
        strict = false
)
public final class LayoutMaxHeightInOutline {
    @Element(required = false)
    public float maxHeight;
}
