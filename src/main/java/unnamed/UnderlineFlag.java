/*
 * Maps an Underline element to an optional boolean value child, false when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Underline", strict = false)
public final class UnderlineFlag {
    @Element(required = false)
    public boolean value;
}
