/*
 * Describes a property group: an ID-array header, OSID and context-ID arrays, an object-ID list
 * body and private padding. Totals add the header, the body as measured by PropertySizeCalculator
 * and padding up to a multiple of 8. getEntries passes the container and its body to FileNodeUtils
 * to build property values, and getChildren walks the header, OSID arrays, context-ID arrays and
 * body in that order.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

import unnamed.BitFlags;
import unnamed.FileNodeUtils;
import unnamed.PropertySizeCalculator;

@Default
@Root(strict = false)
public final class ObjectGroupContainer
{
    public OsIdArray              header;

    @ElementArray(name = "OSIDs", entry = "OSIDs", empty = true, data = false, required = false)
    public OsIdArray[]              osIds;

    @ElementArray(name = "ContextIDs", entry = "ContextIDs", empty = true, data = false, required = false)
    public ContextIdArray[]         contextIds;

    public ObjectIdListNode    body;

    @ElementArray(name = "padding", entry = "padding", empty = true, data = false, required = false)
    private byte[]                  padding;

    /**
     * Returns 0 when bit 31 of the header array's header is set and 1 when it is clear.
     */
    public final long getHeaderSize()
    {
        return BitFlags.isBit31Set(this.header.header) ? 0L : 1L;
    }

    private long getReservedA()
    {
        return 0L;
    }

    /**
     * The length check runs first, so a null osIds throws before the bit is tested, and having no
     * OSID arrays always gives 0.
     */
    public final long getEntrySize()
    {
        return (this.osIds.length > 0) && BitFlags.isBit30Set(this.header.header) ? 1L : 0L;
    }

    private long getReservedB()
    {
        return 0L;
    }

    // Pads the serialized group to an 8-byte boundary
    private long getPaddingSize()
    {
        long a = header.getSize();
        long osIdSize = this.osIds.length > 0 ? this.osIds[0].getSize() : 0L;
        long ctxIdSize = this.contextIds.length > 0 ? this.contextIds[0].getSize() : 0L;
        long bodySize = PropertySizeCalculator.computeSize(this.body);
        long total = a + osIdSize + ctxIdSize + bodySize;
        // Only the first OSID array and first context-ID array count; e.g. 8 + 12 + 0 + 22 = 42
        // leaves a remainder of 2, so 6 padding bytes, and an exact multiple of 8 yields 0 through
        // the outer modulo.
        return (8 - (total % 8)) % 8;
    }

    private long getPaddingBytes()
    {
        return 1 * getPaddingSize();
    }

    public final PropertyValue[] getEntries()
    {
        FileNodeUtils.ParseResult ctx = FileNodeUtils.buildPropertyValues(this, this.body, 0, 0, 0);
        return ctx.values;
    }

    private long getTotalSize()
    {
        long value = 0L;

        // OSID and context-ID arrays are left out of this sum, though the padding step counts
        // them.
        value += this.header.getSize();
        value += getReservedA();
        value += getReservedB();
        value += PropertySizeCalculator.computeSize(this.body);
        value += getPaddingBytes();

        return value;
    }

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;

        if (this.header != null)
        {
            list.addAll(this.header.getChildren());
        }

        if (this.osIds != null)
        {
            for (int i = 0; i < this.osIds.length; i++)
            {
                if (this.osIds[i] != null)
                {
                    list.addAll(this.osIds[i].getChildren());
                }
            }
        }

        if (this.contextIds != null)
        {
            for (int i = 0; i < this.contextIds.length; i++)
            {
                if (this.contextIds[i] != null)
                {
                    list.addAll(this.contextIds[i].getBodyBytes());
                }
            }
        }

        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }

        return list;
    }
}
