/*
 * Pairs two alignment constants with integer codes and looks constants up by code.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum ChildOELayoutListAlignment implements IntEnum {
    left(0),
    right(1);

    private final Integer intValue;

    ChildOELayoutListAlignment(Integer value) {
        this.intValue = value;
    }

    /**
     * getByInt(1) yields right, other codes yield null; val must not be null since it is unboxed
     * to int.
     */
    public static IntEnum getByInt(Integer val){
        return IntEnumUtil.findEnumByInt(ChildOELayoutListAlignment.class, val);
    }

    @Override
    final public Integer getInt() {
        return intValue;
    }
}
