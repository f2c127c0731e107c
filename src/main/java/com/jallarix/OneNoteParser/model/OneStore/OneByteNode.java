/*
 * Wraps one byte; both members are static, giving a size of 1 and a fresh empty list of
 * references.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class OneByteNode
{
    public byte        value;

    public static long getSize()
    {
        return 1;
    }

    public static List<ObjectReference> getChildren()
    {
        return new ArrayList<>();
    }
}
