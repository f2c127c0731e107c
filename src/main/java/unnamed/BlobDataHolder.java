/*
 * Maps a BlobDataHolder element's optional value to a WzAtomNode, skipping unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BlobDataHolder", strict = false)
public final class BlobDataHolder {
    @Element(required = false)
    public WzAtomNode value;
}
