/*
 * Binds an OffsetFromParentHoriz XML element to an optional float, which stays 0 when the element
 * is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "OffsetFromParentHoriz",
        strict = false
)
public final class OffsetFromParentHorizHolder {
    @Element(
            required = false
    )
    public float value;
}
