/*
 * Binds the NoteTagTextColor XML element to one optional ColorHolder child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagTextColor", strict = false)
public final class GuidRefAttributeThird {
    @Element(required = false)
    public ColorHolder value;
}
