/*
 * Maps an OutlineElementChildLevel element to one optional byte value; other children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "OutlineElementChildLevel", strict = false)
public final class ByteAttribute {
    @Element(required = false)
    public byte value;
}
