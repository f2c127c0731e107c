/*
 * Binds an optional boolean from an IsBackground XML root with Simple XML; when the element is
 * absent the value stays false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "IsBackground", strict = false)
@Default
public final class BackgroundFlag {
    @Element(required = false)
    public boolean value;
}
