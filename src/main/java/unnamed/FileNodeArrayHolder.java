/*
 * Reads a ChildGraphSpaceElementNodes element into an ObjectReference array; unknown children are
 * skipped, and a missing array leaves the field null.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ChildGraphSpaceElementNodes", strict = false)
public final class FileNodeArrayHolder {
    @ElementArray(required = false, empty = true, data = false)
    public ObjectReference[] references;
}
