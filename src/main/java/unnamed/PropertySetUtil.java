package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader;

public final class PropertySetUtil {
    /**
     * The JCID index, bits 0-9 of the flags.
     */
    public static int getPropertyCount(PropertySetHeader header) {
        return header.flags & 0x3FF;
    }
}
