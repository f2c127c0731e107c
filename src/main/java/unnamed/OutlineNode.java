/*
 * Simple XML binding of a jcidOutlineNode element to an outline node, ignoring unknown children.
 * Each field reads the optional child element named like the field and stays null when it is
 * absent; objectId comes from OneNoteNode.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x0006000C.
 */
@Default
@Root(name = "jcidOutlineNode", strict = false)
public final class OutlineNode extends OneNoteNode {
    /**
     * Typed as Headline, so the element's content is read with that class's mapping.
     */
    @Element(required = false)
    public Headline lastModified;
    /**
     * The outline's child references, read through NodeRefArray.
     */
    @Element(required = false)
    public NodeRefArray childNodes;
    @Element(required = false)
    public VisibleFlag enforceOutlineStructure;
    @Element(required = false)
    public ByteAttribute outlineElementChildLevel;
    /**
     * The layout limits maxHeight, reservedWidth, minimumWidth and maxWidthInOutline each use a
     * different holder class.
     */
    @Element(required = false)
    public LayoutMaxHeightInOutline maxHeight;
    @Element(required = false)
    public FloatAttributeFifth reservedWidth;
    @Element(required = false)
    public LayoutSizeSetByUser layoutSizeSetByUser;
    @Element(required = false)
    public FloatAttributeSixth listSpacing;
    @Element(required = false)
    public CellElement indentDistance;
    /**
     * bodyTextAlignment, alignmentInParent and alignmentSelf are read through three separate
     * classes, one per element.
     */
    @Element(required = false)
    public BodyTextAlignment bodyTextAlignment;
    @Element(required = false)
    public TagList alignmentInParent;
    @Element(required = false)
    public LayoutAlignmentSelfXml alignmentSelf;
    @Element(required = false)
    public StyleRun conflictForRender;
    @Element(required = false)
    public Media conflictForSelection;
    /**
     * Uses BoolProperty, as PageElement.deletable does.
     */
    @Element(required = false)
    public BoolProperty deletable;
    @Element(required = false)
    public TightLayoutInfo tightLayout;
    @Element(required = false)
    public TitleDateInfo titleDate;
    @Element(required = false)
    public CannotBeSelectedHolder cannotBeSelected;
    @Element(required = false)
    public TitleFlag titleText;
    @Element(required = false)
    public BoolFlagValue descendantsCannotBeMoved;
    @Element(required = false)
    public FloatAttributeFourth minimumWidth;
    /**
     * The horizontal and vertical offsets from the parent use OffsetFromParentHorizHolder and
     * FloatAttributeEighth.
     */
    @Element(required = false)
    public OffsetFromParentHorizHolder offsetFromParentHoriz;
    @Element(required = false)
    public FloatAttributeEighth offsetFromParentVert;
    @Element(required = false)
    public OutlineMaxWidthLayout maxWidthInOutline;
    @Element(required = false)
    public BoolAttributeSecond tightAlignment;
    /**
     * Uses ReadOnlyFlag, as PageElement.readOnly does.
     */
    @Element(required = false)
    public ReadOnlyFlag readOnly;
}
