/*
 * Maps an XML element named CachedTitleStringFromPage, ignoring unknown content, onto an optional
 * atom node.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name="CachedTitleStringFromPage", strict=false)
public final class CachedTitle
{
    @Element(name = "a", required = false)
    public WzAtomNode title;
}
