/*
 * Binds a jcidVersionProxy element, beyond OneNoteNode's fields, to three optional child elements
 * named after its fields. Each one is null when absent, and other children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x0006003D.
 */
@Default
@Root(name = "jcidVersionProxy", strict = false)
public final class VersionProxy extends OneNoteNode {
    @Element(required = false)
    public LongHolder lastModifiedTimeStamp;
    @Element(required = false)
    public AuthorMostRecent authorMostRecent;
    @Element(required = false)
    public BfWrapper creationTimeStamp;
}
