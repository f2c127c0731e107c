/*
 * Simple XML mapping for a ParagraphStyleId element with one optional child, read into
 * paragraphStyle and left null when absent. Unknown children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "ParagraphStyleId",
        strict = false
)
public final class ParagraphStyleIdHolder {
    @Element(required = false)
    public WzAtomNode paragraphStyle;
}
