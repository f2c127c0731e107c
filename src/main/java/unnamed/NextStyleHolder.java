/*
 * Binds a NextStyle element to one optional atom child, ignoring unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NextStyle", strict = false)
public final class NextStyleHolder {
    @Element(required = false)
    public WzAtomNode nextStyle;
}
