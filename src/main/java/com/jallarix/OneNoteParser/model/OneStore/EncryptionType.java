/*
 * Pairs each encryption setting with its stored integer, and getByInt maps a stored integer back
 * to a constant through IntEnumUtil.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

/**
 * The default encryption of a revision's objects (odcsDefault): none, or encrypted.
 */
@Default
public enum EncryptionType implements IntEnum {
    None(0),
    /**
     * Stored as 2; no constant has the value 1.
     */
    Encrypted(2);

    private final Integer value;
    EncryptionType(Integer value) { this.value = value; }

    @Override
    public final Integer getInt() { return value; }

    public static IntEnum getByInt(Integer value) { return IntEnumUtil.findEnumByInt(EncryptionType.class, value); }
}
