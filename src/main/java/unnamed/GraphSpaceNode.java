/*
 * Reads a jcidPageSeriesNode element into a OneNoteNode with four optional parts: notebook id,
 * child node references, creation time and metadata. Any part that is missing stays null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060008.
 */
@Default
@Root(name = "jcidPageSeriesNode", strict = false)
public final class GraphSpaceNode extends OneNoteNode {
    @Element(required = false)
    public NotebookGuidEntity notebookGuid;
    @Element(required = false)
    public FileNodeArrayHolder childNodes;
    @Element(required = false)
    public CreationTimeStamp timestamp;
    @Element(required = false)
    public GuidRefArrayPageMetaDataAttribute metaData;
}
