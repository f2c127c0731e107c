package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * An array of property sets: count sets, all with the one property id that follows a non-zero
 * count.
 */
@Default
@Root(strict = false)
public final class PropertyListNode
{
    public int count;

    @ElementArray(name = "prid", entry = "prid", empty = true, data = false, required = false)
    public PropertyId[] propertyIds;

    @ElementArray(name = "Data", entry = "Data", empty = true, data = false, required = false)
    public ObjectIdListNode[] lists;

    /**
     * The number of property ids stored: one when there are sets, none otherwise.
     */
    public final long getCount()
    {
        return this.count > 0 ? 1 : 0;
    }
}
