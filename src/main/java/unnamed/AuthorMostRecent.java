/*
 * Simple XML binding for AuthorMostRecent; strict = false ignores unknown content, and the
 * property container array may be absent or empty.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "AuthorMostRecent", strict = false)
public final class AuthorMostRecent {

	@ElementArray(name = "jcidPersistablePropertyContainer", entry = "jcidPersistablePropertyContainer", required = false, data = false, empty = true)
	public PropertyContainer[] entries;

}
