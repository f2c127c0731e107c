/*
 * Binds a jcidVersionHistoryContent element, beyond OneNoteNode's fields, to one optional
 * childNodes element, null when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x0006003C.
 */
@Default
@Root(name = "jcidVersionHistoryContent", strict = false)
public final class VersionHistoryNode extends OneNoteNode {
    @Element(required = false)
    public VersionHistory childNodes;
}
