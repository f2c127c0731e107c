package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * An object id with a one-byte flag.
 */
@Default
@Root(strict = false)
public final class ArrayEntryNode
{
    public ObjectReference value;
    public byte flag;
}
