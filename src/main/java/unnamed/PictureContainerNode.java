/*
 * Holds a picture container's optional alt text and description strings, plus a ParseContext for
 * its picture data.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Bound to jcidPictureContainer14; strict false skips unlisted child elements.
 */
@Default
@Root(
        name = "jcidPictureContainer14",
        strict = false
)
public final class PictureContainerNode extends OneNoteNode {
    @Element(required = false)
    public String altText;
    @Element(required = false)
    public String description;
    public ParseContext pictureData;
}
