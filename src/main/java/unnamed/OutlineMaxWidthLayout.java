package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unknown elements are skipped; a missing element leaves maxWidth at 0.0.
 */
@Default
@Root(strict = false, name = "LayoutMaxWidthInOutline")
public final class OutlineMaxWidthLayout {
    // the field name is the XML element name
    @Element(required = false)
    public float maxWidth;
}
