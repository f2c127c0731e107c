/*
 * Enumerates the four size formats, each tied to an int code from 0 to 3; getInt returns the code
 * and getByInt maps a code back to its constant through IntEnumUtil.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

/**
 * How a FileNodeChunkReference stores its size (CbFormat); compressed values count units of 8.
 */
@Default
public enum ReferenceType implements IntEnum {
    Uncompressed4(0),
    Uncompressed8(1),
    Compressed1(2),
    Compressed2(3);

    private final Integer value;
    ReferenceType(Integer value) { this.value = value; }

    @Override
    public final Integer getInt() { return value; }

    public static IntEnum getByInt(Integer value) { return IntEnumUtil.findEnumByInt(ReferenceType.class, value); }
}
