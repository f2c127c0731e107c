/*
 * Maps a CreationTimeStamp element to an optional nested Timestamp, ignoring any other children.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "CreationTimeStamp", strict = false)
public final class BfWrapper {
    @Element(required = false)
    public Timestamp timestamp;
}
