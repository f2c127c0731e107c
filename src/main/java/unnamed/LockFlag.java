/*
 * Binds an IsBoilerText element; its optional boolean child fills value, which stays false when
 * missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsBoilerText", strict = false)
public final class LockFlag {
    @Element(required = false)
    public boolean value;
}
