/*
 * Simple XML binding for an optional FontSize element holding a short value.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name="FontSize", strict=false)
public final class FontSizeNode {

    @Element(required = false)
    public short value;

}
