/*
 * Binds a RichEditTextUnicode element to one optional WzAtomNode value, which stays null when
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "RichEditTextUnicode", strict = false)
public final class RichTextLink {
    @Element(required = false)
    public WzAtomNode value;
}
