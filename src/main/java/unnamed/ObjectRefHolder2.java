/*
 * Simple XML binding of an ObjectRefHolder2 element to one optional WzAtomNode value.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ObjectRefHolder2", strict = false)
public final class ObjectRefHolder2 {
    @Element(required = false)
    public WzAtomNode value;
}
