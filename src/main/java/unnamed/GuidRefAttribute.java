/*
 * Binds the NoteTagCompleted XML element to one optional Timestamp child and skips unmatched
 * content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagCompleted", strict = false)
public final class GuidRefAttribute {
    @Element(required = false)
    public Timestamp value;
}
