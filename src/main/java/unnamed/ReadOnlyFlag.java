/*
 * Simple XML binding for an IsReadOnly element whose optional child "a" fills the boolean; unknown
 * children are ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "IsReadOnly", strict = false)
@Default
public final class ReadOnlyFlag {
	@SuppressWarnings("unused")
	@Element(name = "a", required = false)
	public boolean readOnly;
}
