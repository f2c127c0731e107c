/*
 * Holds a BinaryBlobProperty element's optional value as a ByteArrayHolder, read leniently by
 * Simple XML.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "BinaryBlobProperty", strict = false)
public final class BinaryBlobProperty {
    @Element(required = false)
    public ByteArrayHolder value;
}
