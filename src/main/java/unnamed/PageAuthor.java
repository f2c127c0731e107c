/*
 * Binds an element named CachedTitleString to one optional WzAtomNode value, skipping unknown
 * children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "CachedTitleString", strict = false)
public final class PageAuthor {
    @Element(required = false)
    public WzAtomNode value;
}
