/*
 * Maps an XML element named AudioRecordingGuid to an object holding one UUID.
 */
package unnamed;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name="AudioRecordingGuid", strict=false)
public final class AudioRecordingGuidHolder {

    /**
     * Optional, so an absent element leaves guid null.
     */
    @Element(required=false)
    public UUID guid;
}
