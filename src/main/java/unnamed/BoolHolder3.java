/*
 * Maps a BoolHolder3 element to one optional boolean value; unknown children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BoolHolder3", strict = false)
public final class BoolHolder3 {
    @Element(required = false)
    public boolean value;
}
