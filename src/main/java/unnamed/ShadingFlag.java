/*
 * Reads the entries of an AuthorOriginal element into a PropertyContainer array, which stays null
 * when the element is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "AuthorOriginal", strict = false)
public final class ShadingFlag {
    @ElementArray(required = false, empty = true, data = false)
    public PropertyContainer[] entries;
}
