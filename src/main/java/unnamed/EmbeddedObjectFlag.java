/*
 * Binds the TextRunIsEmbeddedObject XML element; a missing value child leaves the flag false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextRunIsEmbeddedObject", strict = false)
public final class EmbeddedObjectFlag {
    @Element(required = false)
    public boolean value;
}
