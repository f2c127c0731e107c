/*
 * XML binding for PictureContainer: repeated jcidPictureContainer14 entries become the pictures
 * array, which may be absent or empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default @Root(name = "PictureContainer", strict = false)
public final class PictureContainer {
	@ElementArray(entry = "jcidPictureContainer14", name = "jcidPictureContainer14", required = false, data = false, empty = true)
	public PictureContainerNode[] pictures;
}
