/*
 * Maps a StructureElementChildNodes element to a JcidTitleNode array; the array element may be
 * absent or empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "StructureElementChildNodes", strict = false)
public final class TitleNodeArrayHolder {
    @ElementArray(required = false, empty = true, data = false)
    public JcidTitleNode[] items;
}
