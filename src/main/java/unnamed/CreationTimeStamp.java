package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents a timestamp of when this topology was first created
 */
@Root(name = "TopologyCreationTimeStamp", strict = false)
@Default()
public final class CreationTimeStamp {

	/**
	 * Optional; the value stays 0 when the element is absent.
	 */
	@Element(required = false)
	public long timestamp;
}
