/*
 * Simple XML binding for an optional WzInAtom element holding one string value.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name="WzInAtom", strict=false)
public final class WzAtomNode {

    @Element(required = false)
    public String value;
}
