/*
 * Binds a jcidPageMetaData XML element to a OneNoteNode with optional child objects; each stays
 * null when its element is absent, and unknown elements are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "jcidPageMetaData",
        strict = false
)
public final class PageMetaData extends OneNoteNode {
    @Element(
            required = false
    )
    public NotebookGuidEntity title;
    @Element(
            required = false
    )
    public PageAuthor author;
    @Element(
            required = false
    )
    public PageTimestamp timestamp;
    @Element(
            required = false
    )
    public PageLevelHolder pageLevel;
    @Element(
            required = false
    )
    public VersionPagesHolder margins;
    @Element(
            required = false
    )
    public CreationTimeStamp background;
    @Element(
            required = false
    )
    private PageHeader header;
    @Element(
            required = false
    )
    private DeviceFlag footer;
    @Element(
            required = false
    )
    private DeletedGraphSpaceContent outline;
}
