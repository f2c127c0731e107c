/*
 * Binds a Hyperlink element; its optional boolean child fills value, which stays false when
 * missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Hyperlink", strict = false)
public final class MarginFlag {
    @Element(required = false)
    public boolean value;
}
