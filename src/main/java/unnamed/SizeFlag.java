/*
 * Reads a Hidden element's value as a boolean, false when it is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Hidden", strict = false)
public final class SizeFlag {
    @Element(required = false)
    public boolean value;
}
