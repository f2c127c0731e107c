/*
 * Data entry holding an MD5 hash array, sized at a fixed 16 bytes, that lists the declaration's
 * references followed by the body's.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class Md5HashNode extends ObjectDataEntry
{
    @ElementArray(name = "md5Hash", entry = "md5Hash", empty = true, data = false, required = false)
    public byte[] md5Hash;

    /**
     * Static 0x10 = 16, the byte length of an MD5 digest; the size ignores the actual array, so a
     * shorter or null md5Hash still reports 16.
     */
    public static long getLength()
    {
        return 0x10L;
    }

    private long getHashLength()
    {
        return 0x10L;
    }

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        // Replaces the parent's 1-byte size rather than adding to it.
        long value = 0L;
        value += getLength();

        return value;
    }

    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        if (declaration != null)
        {
            list.addAll(declaration.getChildren());
        }

        if (body != null)
        {
            list.addAll(body.getChildren());
        }

        return list;
    }
}
