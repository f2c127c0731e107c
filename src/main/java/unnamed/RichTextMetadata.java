/*
 * Maps a TextExtendedAscii_2007 XML element to an optional ByteArrayHolder, and ignores child
 * elements it does not map.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextExtendedAscii_2007", strict = false)
public final class RichTextMetadata {
    @Element(required = false)
    public ByteArrayHolder value;
}
