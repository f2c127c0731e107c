/*
 * Binds a HasConflictPages element with one optional boolean child; unknown children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "HasConflictPages", strict = false)
public final class DeviceFlag {
    @Element(required = false)
    public boolean value;
}
