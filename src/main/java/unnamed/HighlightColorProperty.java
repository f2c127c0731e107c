/*
 * Binds the NoteTagHighlightColor XML element to an optional ColorHolder child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagHighlightColor", strict = false)
public final class HighlightColorProperty {
    @Element(required = false)
    public ColorHolder color;
}
