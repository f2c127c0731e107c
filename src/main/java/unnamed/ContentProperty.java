/*
 * Binds an EmbeddedFileName element whose optional child fills a WzAtomNode; unknown children are
 * ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "EmbeddedFileName", strict = false)
public final class ContentProperty {
    @Element(required = false)
    public WzAtomNode value;
}
