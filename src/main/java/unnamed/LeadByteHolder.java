/*
 * Binds a LeadByteHolder element: an optional single byte lead, then rest, an optional byte array
 * that may be empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LeadByteHolder", strict = false)
public final class LeadByteHolder {
    @Element(required = false)
    public byte lead;
    @ElementArray(required = false, empty = true, data = false)
    public byte[] rest;
}
