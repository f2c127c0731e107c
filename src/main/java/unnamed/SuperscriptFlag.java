/*
 * Maps the Superscript element to one boolean, which stays false when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "Superscript", strict = false)
public final class SuperscriptFlag {
    @Element(required = false)
    public boolean value;
}
