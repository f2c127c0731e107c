/*
 * Binds a TextRunDataObject element to an array of ObjectReference items; an empty element is
 * allowed and an absent one stays null.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextRunDataObject", strict = false)
public final class RichTextHyperlink {
    @ElementArray(required = false, empty = true, data = false)
    public ObjectReference[] items;
}
