/*
 * Simple XML mapping for a BytesHolder element whose byte array may be missing or empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BytesHolder", strict = false)
public final class BytesHolder {
    @ElementArray(required = false, empty = true, data = false)
    public byte[] bytes;
}
