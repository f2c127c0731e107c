/*
 * Maps a Deletable element to its optional boolean value, ignoring other children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Deletable", strict = false)
public final class BoolProperty {
    @Element(required = false)
    public boolean value;
}
