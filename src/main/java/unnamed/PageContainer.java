/*
 * Binds a jcidPageManifestNode element to a page manifest node whose three reference lists are
 * optional children named like their fields.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060037.
 */
@Default
@Root(name = "jcidPageManifestNode", strict = false)
public final class PageContainer extends OneNoteNode {
    @Element(required = false)
    public AihRefArrayProperty contentChildNodes;
    @Element(required = false)
    public FileNodeArrayHolder childNodes;
    /**
     * Read with ObjectReferenceArrayHolder, the VersionHistoryGraphSpaceContextNodes binding.
     */
    @Element(required = false)
    public ObjectReferenceArrayHolder versionHistoryContextNodes;
}
