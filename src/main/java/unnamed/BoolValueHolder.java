/*
 * Reads a Bold element's optional boolean value through Simple XML, tolerating unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Bold", strict = false)
public final class BoolValueHolder {
    @Element(required = false)
    public boolean value;
}
