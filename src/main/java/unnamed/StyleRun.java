/*
 * Maps IsConflictObjectForRender to one boolean, which stays false when the element is missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsConflictObjectForRender", strict = false)
public final class StyleRun {
    @Element(required = false)
    public boolean value;
}
