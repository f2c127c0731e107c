package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A JCID: count holds the index (the object type), header the flags half.
 */
@Default
@Root(strict = false)
public final class ObjectGroupRef
{
    public short       count;
    public ChunkHeader header;

    public final List<ObjectReference> getChildren()
    {
        return new ArrayList<>();
    }
}
