/*
 * Maps a BinaryDataProperty element's optional value onto a ByteArrayHolder; unknown child
 * elements are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BinaryDataProperty", strict = false)
public final class BinaryDataProperty {
    @Element(required = false)
    public ByteArrayHolder value;
}
