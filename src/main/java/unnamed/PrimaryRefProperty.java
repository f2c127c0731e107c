/*
 * Binds a Highlight element to one optional ColorHolder, which stays null when the element is
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Highlight", strict = false)
public final class PrimaryRefProperty {
    @Element(required = false)
    public ColorHolder value;
}
