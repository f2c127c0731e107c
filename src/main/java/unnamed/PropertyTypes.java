package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.PropertyId;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;

public final class PropertyTypes {
    /**
     * Bits 26-30 of the raw id; null for a type code no constant carries.
     */
    public static PropertyType typeOf(PropertyId id) {
        return (PropertyType) PropertyType.getByInt((id.value >> 26) & 0x1F);
    }
}
