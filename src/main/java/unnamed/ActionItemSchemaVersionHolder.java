/*
 * Binds an ActionItemSchemaVersion XML element to one optional byte through Simple XML, ignoring
 * unknown content because strict is false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(
        name = "ActionItemSchemaVersion",
        strict = false
)
public final class ActionItemSchemaVersionHolder {
    @Element(
            required = false
    )
    public byte version;
}
