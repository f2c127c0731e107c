/*
 * Simple XML mapping of a jcidOutlineGroup element. Each child element is optional, so a missing
 * one leaves its field null. strict = false lets unknown elements through without error.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060019.
 */
@Default
@Root(name = "jcidOutlineGroup", strict = false)
public final class ChildListElement extends OneNoteNode {
    @Element(required = false)
    public Headline lastModified;
    @Element(required = false)
    public NodeRefArray childNodes;
    @Element(required = false)
    public ByteAttribute outlineElementChildLevel;
    @Element(required = false)
    public StyleRun conflictForRender;
    @Element(required = false)
    public Media conflictForSelection;
}
