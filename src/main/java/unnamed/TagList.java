/*
 * Maps a LayoutAlignmentInParent element to one optional CountProperty child, null when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutAlignmentInParent", strict = false)
public final class TagList {
    @Element(required = false)
    public CountProperty value;
}
