/*
 * Maps a Font element to one optional WzAtomNode child, null when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Font", strict = false)
public final class TextDataA {
    @Element(required = false)
    public WzAtomNode value;
}
