/*
 * Binds an UnderlineType XML element to an optional byte, which stays 0 when the element is
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "UnderlineType",
        strict = false
)
public final class UnderlineTypeHolder {
    @Element(
            required = false
    )
    public byte value;
}
