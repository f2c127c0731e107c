/*
 * Maps the jcidSectionMetaData XML element with Simple XML. Its child elements a to d are all
 * optional, and the lenient root mode lets unknown elements be ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "jcidSectionMetaData", strict = false)
public final class SectionMetaData extends OneNoteNode {

    @Element(name = "a", required = false)
    public PageTimestamp jcidSection;

    @Element(name = "b", required = false)
    public SectionConfig sectionConfig;

    @Element(name = "c", required = false)
    public ColorHolder sectionIndex;

    @Element(name = "d", required = false)
    private SectionHeader sectionHeader;
}
