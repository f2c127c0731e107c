/*
 * Looks up an IntEnum constant by its integer value, scanning the enum class's constants in
 * declaration order so the first match wins.
 */
package com.jallarix.OneNoteParser.model;

public final class IntEnumUtil {

    public static <T extends IntEnum> T findEnumByInt(Class<T> enumType, int intValue) {
        T[] enumConstants = enumType.getEnumConstants();

        if (enumConstants != null) {
            for (T current : enumConstants) {
                if (current.getInt() == intValue) {
                    return current;
                }
            }
        }

        // Null when no constant matches or the class is not an enum.
        return null;
    }
}
