/*
 * Maps each property type to the integer held in a PropertyID's type bits, and getByInt finds the
 * constant for an integer that was read, through IntEnumUtil.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

/**
 * The type of a property value, bits 26-30 of its PropertyID.
 */
@Default
public enum PropertyType implements IntEnum {
    /**
     * No constant has the value 0. The values run from 1 to 13, then continue at 16 and 17.
     */
    NoData(1),
    Bool(2),
    OneByteOfData(3),
    TwoBytesOfData(4),
    FourBytesOfData(5),
    EightBytesOfData(6),
    FourBytesOfLengthFollowedByData(7),
    ObjectID(8),
    ArrayOfObjectIDs(9),
    ObjectSpaceID(10),
    ArrayOfObjectSpaceIDs(11),
    ContextID(12),
    ArrayOfContextIDs(13),
    /**
     * 14 and 15 have no constant, so the numbering jumps here from 13 to 16.
     */
    ArrayOfPropertyValues(16),
    PropertySet(17);

    private final Integer value;
    PropertyType(Integer value) { this.value = value; }

    @Override
    public final Integer getInt() { return value; }

    /**
     * Returns IntEnum, so callers cast the result to PropertyType.
     */
    public static IntEnum getByInt(Integer value) { return IntEnumUtil.findEnumByInt(PropertyType.class, value); }
}
