package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Only its presence is recorded.
 */
@Default
@Root(name = "PageTags", strict = false)
public final class PageTags {
}
