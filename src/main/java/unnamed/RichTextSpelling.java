package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Only its presence is recorded.
 */
@Default
@Root(name = "TextRunData", strict = false)
public final class RichTextSpelling {
}
