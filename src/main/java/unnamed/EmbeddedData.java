/*
 * Binds the ImageAltText XML element, whose optional value child is read as a WzAtomNode.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ImageAltText", strict = false)
public final class EmbeddedData {
    @Element(required = false)
    public WzAtomNode value;
}
