/*
 * Maps a table cell element named "jcidTableCellNode" onto fields through Simple XML. @Default
 * binds the fields, and strict = false makes unknown child elements be skipped rather than
 * rejected.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "jcidTableCellNode", strict = false)
@Default
public final class TableCellNode extends OneNoteNode {

    /**
     * All ten children are optional, so any field stays null when its element is absent.
     */
    @Element(required = false)
    public Headline child1;
    @Element(required = false)
    public SqRefArray child2;
    @Element(required = false)
    public VisibleFlag child3;
    @Element(required = false)
    public ByteAttribute child4;
    @Element(required = false)
    public OutlineMaxWidthLayout child5;
    @Element(required = false)
    public CellElement child6;
    @Element(required = false)
    public BodyTextAlignment child7;
    @Element(required = false)
    public ReadOnlyFlag child8;
    @Element(required = false)
    public StyleRun child9;
    @Element(required = false)
    public Media child10;

    public TableCellNode() {
    }
}
