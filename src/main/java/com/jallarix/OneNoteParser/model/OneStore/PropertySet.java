package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * A string in storage: size counts UTF-16 characters, data holds them.
 */
@Default
@Root(strict = false)
public final class PropertySet
{
    public int size;

    @ElementArray(name = "data", entry = "data", empty = true, data = false, required = false)
    public byte[] data;

    /**
     * The number of bytes of data: two per character.
     */
    public final long getSize()
    {
        return 2L * this.size;
    }

    public static List<ObjectReference> getChildren()
    {
        return new ArrayList<>();
    }
}
