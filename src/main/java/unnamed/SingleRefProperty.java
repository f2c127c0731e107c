/*
 * Reads a FontColor element into an optional ColorHolder; other child elements are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "FontColor", strict = false)
public final class SingleRefProperty {
    @Element(required = false)
    public ColorHolder value;
}
