/*
 * Maps an optional PictureWidth element to a float value, which stays 0 when the element is
 * absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "PictureWidth", strict = false)
public final class PictureWidthHolder {
    @Element(required = false)
    public float value;
}
