/*
 * Pairs each allocation type with its stored integer, 0 to 3, and getByInt turns a stored integer
 * back into a constant through IntEnumUtil.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

/**
 * How a FileNodeChunkReference stores its offset (StpFormat); compressed values count units of 8.
 */
@Default
public enum AllocationType implements IntEnum {
    Uncompressed8(0),
    Uncompressed4(1),
    Compressed2(2),
    Compressed4(3);

    private final Integer value;
    AllocationType(Integer value) { this.value = value; }

    @Override
    public final Integer getInt() { return value; }

    /**
     * Returns IntEnum rather than AllocationType, so callers cast the result.
     */
    public static IntEnum getByInt(Integer value) { return IntEnumUtil.findEnumByInt(AllocationType.class, value); }
}
