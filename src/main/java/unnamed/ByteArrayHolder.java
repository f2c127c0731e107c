/*
 * Binds an optional, possibly empty ArrayOfUINT8s XML list of rgUINT8 entries to a byte array,
 * ignoring unknown elements.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ArrayOfUINT8s", strict = false)
public final class ByteArrayHolder
{
	@ElementArray(data = false, empty = true, entry = "rgUINT8", name = "rgUINT8", required = false)
	public byte[] bytes;
}
