/*
 * Value key made of two longs, compared field by field; its serialized size is not fixed here but
 * is asked of the size visitor.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ChunkReference
{
    public long lower;
    public long upper;

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof ChunkReference)
        {
            ChunkReference cr=(ChunkReference)obj;
            return (cr.lower == lower && cr.upper == upper);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // XOR of the two halves narrowed to int keeps only the low 32 bits, e.g. lower 0x100000005
        // and upper 5 give 0x100000000, which narrows to 0.
        return (int)(lower ^ upper);
    }

    public static long getSize(StoreNode.SizeVisitor sizer)
    {
        return sizer.getChunkReferenceSize();
    }


    public ChunkReference()
    {
    }

    private ChunkReference(long lower, long upper)
    {
        this.lower = lower;
        this.upper = upper;
    }
}
