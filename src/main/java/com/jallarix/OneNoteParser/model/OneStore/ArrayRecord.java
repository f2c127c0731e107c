package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Object and reference count overrides: the count entries, the reference entries and their lists.
 */
@Default
@Root(strict = false)
public final class ArrayRecord
{
    public int entryCount;
    public int refCount;
    public Int32Node info;
    public ArrayEntryNode[] entries;
    public ObjectRef[] refs;
}
