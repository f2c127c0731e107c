/*
 * Maps a LayoutTightLayout element to an optional boolean child, false when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutTightLayout", strict = false)
public final class TightLayoutInfo {
    @Element(required = false)
    public boolean tightLayout;
}
