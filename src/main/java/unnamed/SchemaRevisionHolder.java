/*
 * Maps the jcidVersionHistoryMetaData element, read as a OneNoteNode, to an optional
 * PageTimestamp; unknown children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00020046.
 */
@Default
@Root(name = "jcidVersionHistoryMetaData", strict = false)
public final class SchemaRevisionHolder extends OneNoteNode {
    @Element(required = false)
    public PageTimestamp schemaRevision;
}
