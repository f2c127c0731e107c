/*
 * Holds a byte body together with a recorded size; the size comes from the parse context's length
 * through setSize, not from the array, and getLength returns it unchanged.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class BinaryDataBlock
{
    public long                size;

    @ElementArray(name = "body", entry = "body", empty = true, data = false, required = false)
    public byte[]               data;

    public final long getLength()
    {
        return this.size;
    }

    private long getByteLength()
    {
        return (1L * this.size);
    }

    /**
     * Copies context.length as is, so a context whose length was never assigned leaves the size at
     * 0.
     */
    public final void setSize(ParseContext context)
    {
        this.size = context.length;
    }

    private long getTotalLength()
    {
        return 0L + (1L * this.size);
    }
}
