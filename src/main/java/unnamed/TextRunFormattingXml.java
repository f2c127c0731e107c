/*
 * Simple XML mapping for a TextRunFormatting element. Its rgFormattingIDs entries fill the
 * formattings array. Unknown children are ignored, a missing array is allowed, and an empty array
 * is accepted.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextRunFormatting", strict = false)
public final class TextRunFormattingXml {
  @ElementArray(data = false, empty = true, entry = "rgFormattingIDs", name = "rgFormattingIDs", required = false)
  public ParagraphStyleObject[] formattings;
}
