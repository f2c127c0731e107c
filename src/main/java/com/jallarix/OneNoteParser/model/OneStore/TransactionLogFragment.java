package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * One transaction log fragment: its entries (start = list id, end = node count) and the reference
 * to the next fragment. The log reader cuts count to the committed entries.
 */
@Default
@Root(strict = false)
public final class TransactionLogFragment
{
    public long count;

    @ElementArray(name = "entries", entry = "entries", empty = true, data = false, required = false)
    public StreamRange[] entries;

    public FileChunkReference next;
}
