/*
 * Binds a jcidRichTextOENode XML element to a OneNoteNode whose public fields each take one
 * optional child element, staying null when it is absent; unknown elements are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "jcidRichTextOENode",
        strict = false
)
public final class RichTextOeNode extends OneNoteNode {
    /**
     * With no name given, Simple XML reads each field from the element with the same name as the
     * field, so renaming a field changes which XML element fills it.
     */
    @Element(
            required = false
    )
    public TagArrayAttribute richText;
    @Element(
            required = false
    )
    public RichTextMetadata metadata;
    @Element(
            required = false
    )
    public RichTextTags tags;
    @Element(
            required = false
    )
    public Headline list;
    @Element(
            required = false
    )
    public TightLayoutInfo paragraph;
    @Element(
            required = false
    )
    public TextRunFormattingXml outline;
    @Element(
            required = false
    )
    public TextRunIndex quickStyle;
    @Element(
            required = false
    )
    public ParagraphStyleList formatting;
    @Element(
            required = false
    )
    public ParagraphSpacing table;
    @Element(
            required = false
    )
    public FloatAttributeEighteenth image;
    /**
     * The field's type decides how an element is parsed: an <ink> element is read as
     * ParagraphLineSpacing.
     */
    @Element(
            required = false
    )
    public ParagraphLineSpacing ink;
    @Element(
            required = false
    )
    public AlignmentProperty embedded;
    @Element(
            required = false
    )
    public StyleRun media;
    @Element(
            required = false
    )
    public Media attachment;
    @Element(
            required = false
    )
    public RichTextLink link;
    @Element(
            required = false
    )
    public RichTextNote note;
    @Element(
            required = false
    )
    public WrapFlag drawing;
    @Element(
            required = false
    )
    public LockFlag layout;
    @Element(
            required = false
    )
    public TitleDateInfo section;
    @Element(
            required = false
    )
    public TitleFlag revision;
    @Element(
            required = false
    )
    public BoolProperty summary;
    @Element(
            required = false
    )
    public TagList theme;
    @Element(
            required = false
    )
    public LayoutAlignmentSelfXml outlineLevel;
    @Element(
            required = false
    )
    public ReadOnlyFlag language;
    @Element(
            required = false
    )
    public RichTextSpelling spelling;
    @Element(
            required = false
    )
    public RichTextHyperlink hyperlink;
    @Element(
            required = false
    )
    public LangIdConfig author;
    /**
     * As a field, this is read from a <readingOrder> element, and the holder's own ReadingOrderRTL
     * root name does not apply.
     */
    @Element(
            required = false
    )
    public ReadingOrderRtlHolder readingOrder;
}
