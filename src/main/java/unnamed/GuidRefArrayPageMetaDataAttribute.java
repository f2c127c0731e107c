/*
 * Binds the MetaDataObjectsAboveGraphSpace XML element to an optional PageMetaData array, with
 * strict off so unmatched children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "MetaDataObjectsAboveGraphSpace", strict = false)
public final class GuidRefArrayPageMetaDataAttribute {
    @ElementArray(required = false, empty = true, data = false)
    public PageMetaData[] value;
}
