/*
 * Holds a flags word and an Int32Node body; level and kind are decoded from flags, the count comes
 * from PropertySetUtil, and toProperty wraps that count in a new ObjectGroupRef.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import unnamed.PropertySetUtil;

@Default
@Root(strict = false)
public final class PropertySetHeader
{
    // bit: 10-13: PropertySetLevel
    // bit: 14-15: PropertySetKind
    public short    flags;
    public Int32Node          body;

    public final int getCount()
    {
        return PropertySetUtil.getPropertyCount(this);
    }
    private int getLevel()
    {
        // Arithmetic shift of the sign-extended short masked to 4 bits, e.g. flags 0x2C00 gives
        // 0x0B = 11.
        return (flags >> 10) & 0x0F;
    }

    private int getKind()
    {
        // The 0x03 mask drops the sign bits, so flags 0xC000, negative as a short, still gives
        // kind 3.
        return (flags >> 14) & 0x03;
    }

    public final ObjectGroupRef toProperty()
    {
        ObjectGroupRef objectGroupRef = new ObjectGroupRef();

        short flaags = (short)PropertySetUtil.getPropertyCount(this);
        objectGroupRef.count = flaags;
        objectGroupRef.header = new ChunkHeader();
        objectGroupRef.header.reserved = 6;

        return objectGroupRef;
    }

    public final long getSize()
    {
        // 2 + 4 = 6 bytes: the 2-byte short flags plus 4 more.
        return 2 + 4;
    }

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        if (this.body != null)
        {
            list.addAll(Int32Node.getChildren());
        }

        return list;
    }
}
