package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Header of an id stream: the count in bits 0-23, ExtendedStreamsPresent in bit 30 and
 * OsidStreamNotPresent in bit 31.
 */
@Default
@Root(strict = false)
public final class ArrayHeader
{
    public int value;

    public static List<ObjectReference> getChildren()
    {
        return new ArrayList<>();
    }
}
