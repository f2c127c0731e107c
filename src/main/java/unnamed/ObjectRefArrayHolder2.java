/*
 * Simple XML binding of an ObjectRefArrayHolder2 element to an array of ObjectReference entries;
 * unknown children are skipped.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ObjectRefArrayHolder2", strict = false)
public final class ObjectRefArrayHolder2 {
    /**
     * Not required, so it stays null when the element is absent.
     */
    @ElementArray(required = false, empty = true, data = false)
    public ObjectReference[] items;
}
