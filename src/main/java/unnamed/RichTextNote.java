/*
 * Reads a TextExtendedAscii XML element into an optional ByteArrayHolder, skipping any elements it
 * does not map.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextExtendedAscii", strict = false)
public final class RichTextNote {
    @Element(required = false)
    public ByteArrayHolder value;
}
