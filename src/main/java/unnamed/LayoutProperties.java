/*
 * Simple XML binding for a jcidEmbeddedFileNode element, read as a OneNoteNode with the extra
 * properties below. Each field is an optional child element named after the field and mapped to a
 * small wrapper class that carries the actual value. A child that is absent leaves its field null,
 * so readers must check each one before use. Because strict = false, children with no matching
 * field are skipped rather than failing the read.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060035.
 */
@Default
@Root(name = "jcidEmbeddedFileNode", strict = false)
public final class LayoutProperties extends OneNoteNode {
    @Element(required = false)
    public Headline lastModified;
    @Element(required = false)
    public PictureContainer pictureContainer;
    @Element(required = false)
    public FloatAttributeSecond maxWidth;
    @Element(required = false)
    public LayoutMaxHeightXml maxHeight;
    @Element(required = false)
    public LayoutSizeSetByUser sizeSetByUser;
    @Element(required = false)
    public IntegerProperty languageId;
    @Element(required = false)
    public RichTextLink richEditText;
    @Element(required = false)
    public TagList alignmentInParent;
    @Element(required = false)
    public LayoutAlignmentSelfXml alignmentSelf;
    @Element(required = false)
    public AfiRefArray embeddedFileContainer;
    @Element(required = false)
    public ContentProperty embeddedFileName;
    @Element(required = false)
    public SourceFilepathProperty sourceFilepath;
    @Element(required = false)
    public LangIdConfig richEditLangId;
    @Element(required = false)
    public StyleRun conflictForRender;
    @Element(required = false)
    public Media conflictForSelection;
    @Element(required = false)
    public PictureWidthHolder pictureWidth;
    @Element(required = false)
    public FloatHolder pictureHeight;
    @Element(required = false)
    public TagArrayAttribute noteTagStates;
    @Element(required = false)
    public OffsetFromParentHorizHolder offsetHoriz;
    @Element(required = false)
    public FloatAttributeEighth offsetVert;
}
