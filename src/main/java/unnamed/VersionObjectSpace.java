/*
 * Binds the ObjectSpaceOfVersion element; root is read from an optional child of the same name and
 * may stay null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps the ObjectSpaceOfVersion element.
 */
@Default
@Root(name="ObjectSpaceOfVersion",strict=false)
public final class VersionObjectSpace {
    @Element(required = false)
    private ObjectSpaceRoot root;
}
