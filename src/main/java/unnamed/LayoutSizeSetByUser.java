/*
 * Simple XML binding for an IsLayoutSizeSetByUser element whose optional child "a" fills the
 * boolean; unknown children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "IsLayoutSizeSetByUser", strict = false)
@Default
public final class LayoutSizeSetByUser {
	@SuppressWarnings("unused")
	@Element(name = "a", required = false)
	public boolean layoutSizeSetByUser;
}
