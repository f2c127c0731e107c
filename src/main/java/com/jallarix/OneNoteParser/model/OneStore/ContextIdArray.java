/*
 * Array of context-ID references whose size is a 4-byte header plus 4 bytes per entry, with its
 * references gathered by getBodyBytes.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ContextIdArray extends ObjectArrayBase
{

    @Override
    public final long getSize()
    {
        long value = 0L;
        value += 4L;

        // Uses the array length, not the header's count, e.g. 3 entries give 4 + 12 = 16 bytes; a
        // null entries array makes this throw.
        value += 4L * this.entries.length;

        return value;
    }

    public final List<ObjectReference> getBodyBytes()
    {
        List<ObjectReference> list = new ArrayList<>() ;

        if (this.header != null)
        {
            list.addAll(ArrayHeader.getChildren());
        }

        // A null array and null slots are skipped, so only the header's references remain.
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
