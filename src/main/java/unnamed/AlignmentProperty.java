/*
 * Holds a ParagraphAlignment element's optional byte value, read by Simple XML with unknown
 * children ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ParagraphAlignment", strict = false)
public final class AlignmentProperty {
    @Element(required = false)
    public byte value;
}
