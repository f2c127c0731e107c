/*
 * Maps the jcidSectionNode element, read as a OneNoteNode, to three optional children: a notebook
 * GUID entity, an IuRefArray of children and a creation timestamp.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060007.
 */
@Default
@Root(name = "jcidSectionNode", strict = false)
public final class SectionNode extends OneNoteNode {
    @Element(required = false)
    public NotebookGuidEntity notebookManagementEntityGuid;
    @Element(required = false)
    public IuRefArray children;
    @Element(required = false)
    public CreationTimeStamp timestamp;
}
