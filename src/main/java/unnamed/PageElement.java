/*
 * Simple XML binding of a jcidPageNode element to a page node, ignoring unknown children. Each
 * field reads the optional child element named like the field and stays null when it is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x0006000B.
 */
@Default
@Root(name = "jcidPageNode", strict = false)
public final class PageElement extends OneNoteNode {
    @Element(required = false)
    public Headline lastModified;
    /**
     * Child references, read through ListRefArray rather than the NodeRefArray that OutlineNode
     * uses.
     */
    @Element(required = false)
    public ListRefArray childNodes;
    @Element(required = false)
    public TitleNodeArrayHolder spans;
    /**
     * Size, margin origin and the four margins each use their own float holder class.
     */
    @Element(required = false)
    public FloatAttributeSixteenth width;
    @Element(required = false)
    public FloatAttributeNinth height;
    @Element(required = false)
    public FloatAttributeTwelfth marginOriginX;
    @Element(required = false)
    public FloatAttributeThirteenth marginOriginY;
    @Element(required = false)
    public FloatAttributeEleventh marginLeft;
    @Element(required = false)
    public FloatAttributeFourteenth marginRight;
    @Element(required = false)
    public PageMarginTopXml marginTop;
    @Element(required = false)
    public FloatAttributeTenth marginBottom;
    @Element(required = false)
    public CachedTitle cachedTitle;
    @Element(required = false)
    public BlobRefHolder author;
    @Element(required = false)
    public BoolAttribute resolveChildCollisions;
    /**
     * PageSizeHolder carries an int pageSize, which is 0 when its own child is missing.
     */
    @Element(required = false)
    public PageSizeHolder pageSize;
    @Element(required = false)
    public ConflictPage conflictPage;
    @Element(required = false)
    public FlagProperty editRootRtl;
    /**
     * readOnly and deletable share their types with OutlineNode's fields of the same names.
     */
    @Element(required = false)
    public ReadOnlyFlag readOnly;
    @Element(required = false)
    public BoolProperty deletable;
    @Element(required = false)
    public ColorHolder pageColor;
}
