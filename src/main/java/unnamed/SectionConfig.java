/*
 * Reads a SectionDisplayName element into an optional WzAtomNode; elements it does not map are
 * ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "SectionDisplayName", strict = false)
public final class SectionConfig {
    @Element(required = false)
    public WzAtomNode value;
}
