package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Whether the graph space content is marked as deleted.
 */
@Default
@Root(name="IsDeletedGraphSpaceContent", strict=false)
public final class DeletedGraphSpaceContent {
    /**
     * If the element is missing, deleted stays false.
     */
    @Element(required = false)
    public boolean deleted;
}
