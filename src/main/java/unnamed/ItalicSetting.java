/*
 * Binds an Italic element; its optional boolean child fills italic, which stays false when
 * missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Italic", strict = false)
public final class ItalicSetting {
    @Element(required = false)
    public boolean italic;
}
