/*
 * Array of OSID references sized at 4 bytes per entry plus 4; getChildren gathers references from
 * the array header and from each non-null entry.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class OsIdArray extends ObjectArrayBase
{
    @Override
    public final long getSize()
    {
        // E.g. 2 entries give 2 * 4 + 4 = 12; the header's count is not consulted, and a null
        // entries array throws.
        return this.entries.length * 4 + 4;
    }

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;

        if (this.header != null)
        {
            list.addAll(ArrayHeader.getChildren());
        }

        if (this.entries != null)
        {
            for (int i = 0; i < this.entries.length; i++)
            {
                if (this.entries[i] != null)
                {
                    list.addAll(this.entries[i].getChildren());
                }
            }
        }

        return list;
    }
}
