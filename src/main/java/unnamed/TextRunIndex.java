/*
 * Simple XML mapping of a TextRunIndex element with an optional index child; strict false lets
 * unknown content be skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TextRunIndex", strict = false)
public final class TextRunIndex {
        
    @Element(required = false)
    public UInt32ArrayConfig index;

}
