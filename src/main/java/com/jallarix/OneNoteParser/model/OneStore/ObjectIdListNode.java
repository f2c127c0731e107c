/*
 * List of property IDs and matching data with a short count; the count accessors return that
 * count, and getPadding returns PropertySizeCalculator's measurement of the whole node.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

import unnamed.PropertySizeCalculator;

@Default
@Root(strict = false)
public final class ObjectIdListNode
{
    public short                   count;

    @ElementArray(name = "rgPrids", entry = "rgPrids", empty = true, data = false, required = false)
    public PropertyId[]                     prIds;

    @ElementArray(name = "rgData", entry = "rgData", empty = true, data = false, required = false)
    public Object[]                   data;

    public final long getCountSize()
    {
        // The short is widened to long with its sign, so a count of -1 comes back as -1.
        return count;
    }

    private long getEntrySizeTotal()
    {
        // 4 bytes per entry, e.g. a count of 5 gives 20.
        return 4L * count;
    }
    public final long getPrIdCount()
    {
        return count;
    }

    private long getReservedSize()
    {
        return 0L;
    }

    public final long getPadding()
    {
        return PropertySizeCalculator.computeSize(this);
    }

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;

        // Each non-null ID adds an empty list, so the result holds no references.
        if (this.prIds != null)
        {
            for (int i = 0; i < this.prIds.length; i++)
            {
                if (this.prIds[i] != null)
                {
                    list.addAll(new ArrayList<>());
                }
            }
        }

        return list;
    }
}
