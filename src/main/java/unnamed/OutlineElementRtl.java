package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Formatting information for a line of text in an outline
 * indicating that text in the line has reversed orientation
 * (i.e. right-to-left)
 */

@Default
@Root(name="OutlineElementRTL",strict=false)
public final class OutlineElementRtl {
    /**
     * If the element is absent, enabled stays false.
     */
    @Element(required = false)
    public boolean enabled;
}
