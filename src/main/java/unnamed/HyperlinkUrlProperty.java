/*
 * Binds the WzHyperlinkUrl XML element to an optional WzAtomNode child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "WzHyperlinkUrl", strict = false)
public final class HyperlinkUrlProperty {
    @Element(required = false)
    public WzAtomNode value;
}
