/*
 * Simple XML mapping for a jcidOutlineElementNode element, extending OutlineElementBase with
 * fifteen optional child elements. No @Element here gives a name, so each child is matched by its
 * field's name. Because strict is false, unlisted children are skipped, and any child missing from
 * the input leaves its field null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "jcidOutlineElementNode",
        strict = false
)
public final class OutlineElementNode extends OutlineElementBase {
    @Element(required = false)
    public Headline headline;
    @Element(required = false)
    public OutlineChildNodes textRun;
    @Element(required = false)
    public ContentChildNodes table;
    @Element(required = false)
    public GuidRefArrayBgAttribute ink;
    @Element(required = false)
    public FloatAttributeSixth embeddedFile;
    @Element(required = false)
    public ByteAttribute image;
    @Element(required = false)
    public ShadingFlag oleObject;
    @Element(required = false)
    public AuthorMostRecent hyperlink;
    @Element(required = false)
    public BfWrapper mathBlock;
    @Element(required = false)
    public OutlineElementRtl sharedStyle;
    @Element(required = false)
    public StyleRun fontStyle;
    @Element(required = false)
    public Media stroke;
    @Element(required = false)
    public BoolProperty tag;
    @Element(required = false)
    public CannotBeSelectedHolder note;
    @Element(required = false)
    public TitleFlag outlineTag;
}
