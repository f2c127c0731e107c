/*
 * Maps an Author element, whose optional value is kept as a WzAtomNode; other children are
 * ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Author", strict = false)
public final class BlobRefHolder {
    @Element(required = false)
    public WzAtomNode value;
}
