/*
 * Binds an IsConflictObjectForSelection element; its optional boolean child fills value, which
 * stays false when missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsConflictObjectForSelection", strict = false)
public final class Media {
    @Element(required = false)
    public boolean value;
}
