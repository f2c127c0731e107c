/*
 * Binds an element named ConflictingUserName to one optional WzAtomNode value, skipping unknown
 * children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ConflictingUserName", strict = false)
public final class ObjectRefProperty {
    @Element(required = false)
    public WzAtomNode value;
}
