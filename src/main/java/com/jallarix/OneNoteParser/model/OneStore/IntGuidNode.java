package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A global id table entry (0x024): index and GUID.
 */
@Default
@Root(strict = false)
public final class IntGuidNode extends StoreNode
{
    public int count;
    public UUID guid;
}
