package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00080036: the stored file's id string, its extension and where its data is.
 */
@Default
@Root(name = "jcidEmbeddedFileContainer", strict = false)
public final class EmbeddedFileInfo extends OneNoteNode {
    @Element(required = false)
    public String title;
    @Element(required = false)
    public String subtitle;
    @Element(required = false)
    public com.jallarix.OneNoteParser.model.OneStore.ParseContext allocation;
}
