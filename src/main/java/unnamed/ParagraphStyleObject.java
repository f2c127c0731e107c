/*
 * Binds a jcidParagraphStyleObject element to one optional field per formatting property, each
 * with its own holder type, on top of what OneNoteNode carries. Every field is required=false, so
 * a property missing from the XML stays null. Because strict is false, the reader skips child
 * elements that have no matching field.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x0012004D.
 */
@Default
@Root(name = "jcidParagraphStyleObject", strict = false)
public class ParagraphStyleObject extends OneNoteNode {
    /**
     * Each field's element name comes from the field name, so renaming a field changes which XML
     * element it reads.
     */
    @Element(required = false)
    public BoolValueHolder bold;
    @Element(required = false)
    public ItalicSetting italic;
    @Element(required = false)
    public UnderlineFlag underline;
    @Element(required = false)
    public UnderlineTypeHolder underlineType;
    @Element(required = false)
    public StrikethroughFlag strikethrough;
    @Element(required = false)
    public SuperscriptFlag superscript;
    @Element(required = false)
    public SubscriptSettings subscript;
    @Element(required = false)
    public TextDataA font;
    @Element(required = false)
    public FontSizeNode fontSize;
    @Element(required = false)
    public SingleRefProperty fontColor;
    /**
     * PrimaryRefProperty wraps its colour in a ColorHolder value field, so the highlight colour
     * sits one level deeper than the property itself.
     */
    @Element(required = false)
    public PrimaryRefProperty highlight;
    @Element(required = false)
    public NextStyleHolder nextStyle;
    @Element(required = false)
    public ParagraphStyleIdHolder paragraphStyleId;
    @Element(required = false)
    public AlignmentProperty paragraphAlignment;
    @Element(required = false)
    public ParagraphSpacing paragraphSpaceBefore;
    @Element(required = false)
    public FloatAttributeEighteenth paragraphSpaceAfter;
    @Element(required = false)
    public ParagraphLineSpacing paragraphLineSpacingExact;
    @Element(required = false)
    public IntegerProperty languageId;
    @Element(required = false)
    public MathFormattingFlag mathFormatting;
    @Element(required = false)
    public MarginFlag hyperlink;
    @Element(required = false)
    public SizeFlag hidden;
    @Element(required = false)
    public ColorFlag hyperlinkProtected;
    @Element(required = false)
    public EmbeddedObjectFlag textRunIsEmbeddedObject;
}
