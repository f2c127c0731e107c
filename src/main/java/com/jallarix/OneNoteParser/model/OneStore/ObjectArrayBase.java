/*
 * Base for arrays of object references with a header; the count comes from the header's low 24
 * bits, while the size comes from the entries array.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public class ObjectArrayBase
{
    public ArrayHeader header;

    @ElementArray(name = "body", entry = "body", empty = true, data = false, required = false)
    public ObjectReference[]        entries;

    public final long getCount()
    {
        // Masks off the top 8 bits, e.g. a header value of 0x05000003 gives a count of 3.
        return (header.value & 0x00FFFFFF);
    }

    private long getBodyBytes()
    {
        return (4 * getCount());
    }

    public long getSize()
    {
        return 4 + this.entries.length * 4;
    }
}
