/*
 * Maps one NoteTagState element, with optional children for tag creation and completion, action
 * item status, type and schema version, property status, shape, due date and definition. Each
 * field takes its own name as the element name and stays null when that element is absent; unknown
 * children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One element of NoteTagStates.
 */
@Default
@Root(name = "NoteTagState", strict = false)
public final class TagAttribute {
    @Element(required = false)
    public GuidRefAttributeSecond noteTagCreated;
    @Element(required = false)
    public GuidRefAttribute noteTagCompleted;
    @Element(required = false)
    public ShortTagAttribute actionItemStatus;
    @Element(required = false)
    public ShortFlagHolder actionItemType;
    @Element(required = false)
    public IntegerAttributeThird noteTagPropertyStatus;
    @Element(required = false)
    public NoteTagShape noteTagShape;
    @Element(required = false)
    public ActionItemSchemaVersionHolder actionItemSchemaVersion;
    @Element(required = false)
    public DateTagAttribute taskTagDueDate;
    @Element(required = false)
    public NoteTagDefinition noteTagDefinition;
}
