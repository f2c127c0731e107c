/*
 * Holds one optional integer alignment, bound by Simple XML to element "a" of a BodyTextAlignment
 * root; unknown elements are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root (name = "BodyTextAlignment", strict = false)
public final class BodyTextAlignment {
    @Element (name = "a", required = false)
    public int alignment;
}
