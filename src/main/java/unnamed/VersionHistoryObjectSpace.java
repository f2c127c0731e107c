/*
 * Simple XML mapping for VersionHistoryObjectSpace; its optional root field binds a child element
 * named root.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps the VersionHistoryObjectSpace element.
 */
@Default
@Root(name="VersionHistoryObjectSpace",strict=false)
public final class VersionHistoryObjectSpace {
    @Element(required = false)
    private ObjectSpaceRoot root;
}
