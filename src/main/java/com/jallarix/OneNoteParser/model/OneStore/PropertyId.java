package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import unnamed.PropertyTypes;

/**
 * A raw PropertyID: the id in bits 0-25, the type in bits 26-30 and, for Bool properties, the
 * value in bit 31.
 */
@Default
@Root(strict = false)
public final class PropertyId
{
    public int value;

    public final PropertyType getType()
    {
        return PropertyTypes.typeOf(this);
    }

    public final boolean getValue()
    {
        return (this.value >>> 31) == 1;
    }
}
