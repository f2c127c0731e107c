package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A root object reference with a CompactID (0x059): object and root role.
 */
@Default
@Root(strict = false)
public final class ReferenceCountNode extends StoreNode
{
    public ObjectReference reference;
    public int count;
}
