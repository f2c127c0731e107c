/*
 * Binds an optional, possibly empty list of jcidVersionProxy elements under
 * ElementChildNodesOfVersionHistory to a VersionProxy array, ignoring unknown elements.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "ElementChildNodesOfVersionHistory", strict = false)
public final class VersionHistory
{
	@ElementArray(data = false, empty = true, entry = "jcidVersionProxy", name = "jcidVersionProxy", required = false)
	public VersionProxy[] proxies;
}
