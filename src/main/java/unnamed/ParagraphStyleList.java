/*
 * Binds a ParagraphStyle XML element to an array of ParagraphStyleObject entries; an absent array
 * stays null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ParagraphStyle", strict = false)
public final class ParagraphStyleList {
    @ElementArray(required = false, empty = true, data = false)
    public ParagraphStyleObject[] paragraphStyles;
}
