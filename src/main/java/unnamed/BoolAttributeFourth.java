/*
 * Maps a BoolAttributeFourth element to one optional boolean value, tolerating unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BoolAttributeFourth", strict = false)
public final class BoolAttributeFourth {
    @Element(required = false)
    public boolean value;
}
