/*
 * Binds a FolderChildFilename element whose optional child fills a WzAtomNode; unknown children
 * are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "FolderChildFilename", strict = false)
public final class ContentDataA {
    @Element(required = false)
    public WzAtomNode value;
}
