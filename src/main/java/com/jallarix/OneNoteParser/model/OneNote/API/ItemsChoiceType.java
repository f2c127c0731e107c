/*
 * Four choice constants with integer codes 0 to 3, and a lookup from code back to constant.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum ItemsChoiceType implements IntEnum {
    Automatic(0),
    Horizontal(1),
    Margin(2),
    Vertical(3);

    private final Integer intValue;

    ItemsChoiceType(Integer value) {
        this.intValue = value;
    }

    /**
     * getByInt(2) yields Margin; codes outside 0-3 yield null; val must not be null since it is
     * unboxed.
     */
    public static IntEnum getByInt(Integer val){
        return IntEnumUtil.findEnumByInt(ItemsChoiceType.class, val);
    }

    @Override
    final public Integer getInt() {
        return intValue;
    }
}
