/*
 * Binds an XML element named ListNodes to an optional TextFormatProperties array, with strict off
 * so unmatched children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ListNodes", strict = false)
public final class GuidRefArrayBgAttribute {
    @ElementArray(required = false, empty = true, data = false)
    public TextFormatProperties[] value;
}
