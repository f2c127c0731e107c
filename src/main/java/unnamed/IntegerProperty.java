/*
 * Binds a LanguageID element; its optional int child fills value, which stays 0 when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LanguageID", strict = false)
public final class IntegerProperty {
    @Element(required = false)
    public int value;
}
