/*
 * Simple XML binding for a jcidTitleNode element, a OneNoteNode subtype whose nine child elements
 * are all optional. Because the root is non-strict, elements without a matching field are skipped
 * instead of failing deserialization.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name="jcidTitleNode", strict=false)
public final class JcidTitleNode extends OneNoteNode {

    @Element(required = false)
    public Headline headline;

    @Element(required = false)
    public TitleChildNodesHolder childNodes;

    @Element(required = false)
    public OffsetFromParentHorizHolder c;

    @Element(required = false)
    public FloatAttributeEighth d;

    @Element(required = false)
    public LayoutCollisionPriorityHolder e;

    @Element(required = false)
    public TagList f;

    @Element(required = false)
    public LayoutAlignmentSelfXml g;

    @Element(required = false)
    public StyleRun h;

    @Element(required = false)
    public Media i;

}
