/*
 * Binds an ElementChildNodesOfTitle XML element to an array of OutlineNode read from
 * jcidOutlineNode entries.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "ElementChildNodesOfTitle",
        strict = false
)
public final class TitleChildNodesHolder {
    /**
     * The array is optional, so it stays null when the element is absent.
     */
    @ElementArray(
            required = false,
            data = false,
            empty = true,
            name = "jcidOutlineNode", entry = "jcidOutlineNode")
    public OutlineNode[] outlineNodes;
}
