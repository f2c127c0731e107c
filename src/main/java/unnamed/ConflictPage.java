/*
 * Binds an IsConflictPage XML element with Simple XML, reading one optional boolean child; unknown
 * children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsConflictPage", strict = false)
public final class ConflictPage {
    @Element(required = false)
    public boolean conflict;
}
