/*
 * Binds a LayoutAlignment element with one optional int child; unknown children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutAlignment", strict = false)
public final class CountProperty {
    @Element(required = false)
    public int value;
}
