package com.jallarix.OneNoteParser.model;

/**
 * Represnet an enum with an integer value
 * */
public interface IntEnum {
    /**
     * Must not return null, because IntEnumUtil unboxes it for comparison and would throw.
     */
    Integer getInt();
}
