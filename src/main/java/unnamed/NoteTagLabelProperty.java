/*
 * Binds a NoteTagLabel element to one optional atom holding the label, ignoring unknown children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagLabel", strict = false)
public final class NoteTagLabelProperty {
    @Element(required = false)
    public WzAtomNode label;
}
