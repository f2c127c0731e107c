/*
 * Maps the jcidRevisionMetaData element to an optional last-modified value and most recent author;
 * unknown children are skipped because strict is false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00020044.
 */
@Default
@Root(name = "jcidRevisionMetaData", strict = false)
public final class ModifiedStamps extends OneNoteNode {
    @Element(required = false)
    public LongHolder lastModified;
    @Element(required = false)
    public AuthorMostRecent authorMostRecent;
}
