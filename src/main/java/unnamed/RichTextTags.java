/*
 * Reads the entries of a TextRunFormatting_2007 element into a byte array; when the element is
 * absent the field stays null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextRunFormatting_2007", strict = false)
public final class RichTextTags {
    @ElementArray(required = false, empty = true, data = false)
    public byte[] data;
}
