/*
 * Binds the NotebookElementOrderingID XML element to an optional int child, which stays 0 when
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NotebookElementOrderingID", strict = false)
public final class IntegerAttributeSecond {
    @Element(required = false)
    public int value;
}
