/*
 * Maps a RichEditTextLangID XML root, ignoring unknown content; the optional element a fills
 * langId.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "RichEditTextLangID", strict = false)
public final class LangIdConfig {
    @Element(name = "a", required = false)
    public short langId;
}
