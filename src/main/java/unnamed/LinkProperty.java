/*
 * Binds a FileIdentityGuid element; its optional child fills guid, a UUID, which stays null when
 * missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "FileIdentityGuid", strict = false)
public final class LinkProperty {
    @Element(required = false)
    public java.util.UUID guid;
}
