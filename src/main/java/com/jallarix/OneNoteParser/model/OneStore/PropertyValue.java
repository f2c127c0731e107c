package com.jallarix.OneNoteParser.model.OneStore;

/**
 * One decoded property: its id, its value (Byte, Short, Integer, Long, ByteArrayBlock, the id
 * count for id arrays, PropertyValue[] for property sets and arrays of them) and the object,
 * object space or context ids it references.
 */
public final class PropertyValue
{
    public PropertyId        id;
    public Object            value;
    public ObjectReference[] references;
}
