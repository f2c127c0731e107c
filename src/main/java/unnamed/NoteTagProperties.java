/*
 * Binds a note tag's shared definition to optional children for its label, shape, colours, status
 * and action item settings. These come on top of the paragraph style fields it inherits, and
 * non-strict parsing skips children it does not know.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00120043; its text-run style comes from ParagraphStyleObject.
 */
@Default
@Root(name = "jcidNoteTagSharedDefinitionContainer", strict = false)
public class NoteTagProperties extends ParagraphStyleObject {
    @Element(required = false)
    public NoteTagLabelProperty label;
    @Element(required = false)
    public IntegerAttributeThird propertyStatus;
    @Element(required = false)
    public NoteTagShape shape;
    @Element(required = false)
    public ActionItemSchemaVersionHolder actionItemSchemaVersion;
    @Element(required = false)
    public HighlightColorProperty highlightColor;
    @Element(required = false)
    public NoteTagTextColorHolder textColor;
    @Element(required = false)
    public ShortFlagHolder actionItemType;
}
