package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A part of a stored object space that nothing reads.
 */
@Default
@Root(name = "DataStorage", strict = false)
public final class DataStorage {
}
