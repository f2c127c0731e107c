package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00120001; the loader applies the style and note tag fills to it too.
 */
@Default
@Root(name = "jcidPersistablePropertyContainerForTOC", strict = false)
public final class PropertyContainer extends NoteTagProperties {
    @Element(required = false)
    public BlobRefHolder author;
}
