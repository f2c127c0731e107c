/*
 * Binds a NoteTagTextColor XML element to an optional ColorHolder, which stays null when the
 * element is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "NoteTagTextColor",
        strict = false
)
public final class NoteTagTextColorHolder {
    @Element(
            required = false
    )
    public ColorHolder color;
}
