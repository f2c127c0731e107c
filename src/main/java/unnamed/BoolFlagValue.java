/*
 * Maps a DescendantsCannotBeMoved element to its optional boolean value; other children are
 * skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "DescendantsCannotBeMoved", strict = false)
public final class BoolFlagValue {
    @Element(required = false)
    public boolean value;
}
