/*
 * Binds a ListFont XML element to an optional WzAtomNode, which stays null when the element is
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "ListFont",
        strict = false
)
public final class ListFontHolder {
    @Element(
            required = false
    )
    public WzAtomNode font;
}
