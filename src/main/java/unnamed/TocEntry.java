/*
 * Binds a jcidPersistablePropertyContainerForTOCSection element, adding six optional child
 * elements to OneNoteNode's fields. Each child is read into the field of the same name and left
 * null when absent, and unknown children are skipped because strict is false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00020001.
 */
@Default
@Root(name = "jcidPersistablePropertyContainerForTOCSection", strict = false)
public final class TocEntry extends OneNoteNode {
    @Element(required = false)
    public ReferencedElementArray children;
    @Element(required = false)
    public ColorHolder color;
    @Element(required = false)
    public StateFlag enableHistory;
    @Element(required = false)
    public LinkProperty fileIdentityGuid;
    @Element(required = false)
    public IntegerAttributeSecond position;
    @Element(required = false)
    public ContentDataA fileName;
}
