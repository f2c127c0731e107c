/*
 * Simple XML mapping of an EmbeddedFileContainer element to an optional, possibly empty array of
 * EmbeddedFileInfo entries.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "EmbeddedFileContainer", strict = false)
public final class AfiRefArray {
    @ElementArray(required = false, empty = true, data = false)
    public EmbeddedFileInfo[] elements;
}
