/*
 * Binds a WebPictureContainer14 element to an array of PictureContainerNode items, which may be
 * empty or absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "WebPictureContainer14", strict = false)
public final class ReflectionSetting {
    @ElementArray(required = false, empty = true, data = false)
    public PictureContainerNode[] items;
}
