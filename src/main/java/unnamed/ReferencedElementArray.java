/*
 * Binds a TOCEntryIndex_OidIndex element to an array of TocEntry items; an absent array stays
 * null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TOCEntryIndex_OidIndex", strict = false)
public final class ReferencedElementArray {
    @ElementArray(required = false, empty = true, data = false)
    public TocEntry[] items;
}
