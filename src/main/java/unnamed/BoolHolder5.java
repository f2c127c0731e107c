/*
 * Holds a BoolHolder5 element's optional boolean value; Simple XML tolerates other child elements.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BoolHolder5", strict = false)
public final class BoolHolder5 {
    @Element(required = false)
    public boolean value;
}
