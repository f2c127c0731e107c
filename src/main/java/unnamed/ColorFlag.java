/*
 * Simple XML mapping of an optional HyperlinkProtected flag; when the element is missing, value
 * stays false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "HyperlinkProtected", strict = false)
public final class ColorFlag {
    @Element(required = false)
    public boolean value;
}
