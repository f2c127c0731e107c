package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A CompactID as stored (n in the low 8 bits, the global id table index above) and, once the
 * store reader has resolved it, the ExtendedGUID it stands for.
 */
@Default
@Root(strict = false)
public final class ObjectReference
{
    public int          value;
    public ExtendedGUID guid;

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();
        list.add(this);
        return list;
    }
}
