/*
 * Holds a table node's properties for XML mapping through the Simple framework. Each field becomes
 * an optional child element named after the field and stays null when absent; children not listed
 * here are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060022.
 */
@Default
@Root(name = "jcidTableNode", strict = false)
public final class TableNode extends OneNoteNode {
    @Element(required = false)
    public Headline lastModified;
    @Element(required = false)
    public DkRefArray childNodes;
    @Element(required = false)
    public RowCount rowCount;
    @Element(required = false)
    public ColumnCount columnCount;
    @Element(required = false)
    public TableColumnsLocked columnsLocked;
    @Element(required = false)
    public TableColumnWidths columnWidths;
    @Element(required = false)
    public TableBordersVisible bordersVisible;
    /**
     * Its type maps to the element IsConflictObjectForRender.
     */
    @Element(required = false)
    public StyleRun conflictForRender;
    @Element(required = false)
    public TagList alignmentInParent;
    @Element(required = false)
    public LayoutAlignmentSelfXml alignmentSelf;
}
