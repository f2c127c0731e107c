/*
 * Simple XML binding for an ArrayOfUINT32s element whose rgUINT32 children fill the values array.
 * The array may be absent or empty, and because strict is false, unknown elements are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Root(name = "ArrayOfUINT32s", strict = false)
@Default
public final class UInt32ArrayConfig {
    public UInt32ArrayConfig() {
    }

    @ElementArray(name = "rgUINT32", data = false, empty = true, required = false, entry = "rgUINT32")
    public int[] values;
}
