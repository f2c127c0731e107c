/*
 * Reads an EditRootRTL element's optional value child as a boolean, false when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "EditRootRTL", strict = false)
public final class FlagProperty {
    @Element(required = false)
    public boolean value;
}
