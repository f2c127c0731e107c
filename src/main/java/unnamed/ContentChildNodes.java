/*
 * Simple XML binding for ContentChildNodesOfOutlineElement: an optional, possibly empty array of
 * OneNoteNode entries, each read from a children element.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name="ContentChildNodesOfOutlineElement", strict=false)
public final class ContentChildNodes {

    @ElementArray(name="children", required = false, empty = true, entry = "children", data = false)
    public OneNoteNode[] children;
}
