/*
 * Maps NoteTagStates to an array of TagAttribute, each a NoteTagState element; the array may be
 * absent or empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagStates", strict = false)
public final class TagArrayAttribute {
    @ElementArray(required = false, empty = true, data = false)
    public TagAttribute[] value;
}
