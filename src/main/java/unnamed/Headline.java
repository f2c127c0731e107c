/*
 * Binds the LastModifiedTime XML element to an optional Timestamp child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LastModifiedTime", strict = false)
public final class Headline {
    @Element(required = false)
    public Timestamp timestamp;
}
