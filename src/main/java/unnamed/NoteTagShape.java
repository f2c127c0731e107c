/*
 * Binds a NoteTagShape element to a primitive short, which is left at 0 when the element is
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagShape", strict = false)
public final class NoteTagShape {
    @Element(required = false)
    public short shape;
}
