/*
 * Enumerates two object types keyed by the integer codes 27 and 42. They are exposed through
 * IntEnum so that getByInt can hand a code to IntEnumUtil for lookup.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum ObjectType implements IntEnum {
    OneTOC2(27),
    One(42);

    private final Integer value;
    ObjectType(Integer value) { this.value = value; }

    @Override
    public final Integer getInt() { return value; }

    public static IntEnum getByInt(Integer value) { return IntEnumUtil.findEnumByInt(ObjectType.class, value); }
}
