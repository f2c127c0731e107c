/*
 * Maps a jcidTableRowNode XML element with Simple XML. Optional children a to d bind to the four
 * fields, and strict = false lets unknown elements be skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "jcidTableRowNode", strict = false)
public final class TableRowNode extends OneNoteNode {
    @Element(name = "a", required = false) public Headline header;
    @Element(name = "b", required = false) public ZvRefArray content;
    @Element(name = "c", required = false) public StyleRun footer;
    @Element(name = "d", required = false) public Media sidebar;
}
