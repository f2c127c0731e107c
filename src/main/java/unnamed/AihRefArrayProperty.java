/*
 * Maps a ContentChildNodesOfPageManifest element onto an optional, possibly empty array of
 * PageElement entries through Simple XML.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ContentChildNodesOfPageManifest", strict = false)
public final class AihRefArrayProperty {
    @ElementArray(required = false, empty = true, data = false)
    public PageElement[] elements;
}
