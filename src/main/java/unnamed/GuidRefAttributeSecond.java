/*
 * Binds the NoteTagCreated XML element to one optional Timestamp child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagCreated", strict = false)
public final class GuidRefAttributeSecond {
    @Element(required = false)
    public Timestamp value;
}
