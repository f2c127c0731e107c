/*
 * Maps an IsTitleText element to an optional boolean value child, false when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsTitleText", strict = false)
public final class TitleFlag {
    @Element(required = false)
    public boolean value;
}
