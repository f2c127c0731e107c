package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * An ExtendedGUID and an int: an object space manifest list start (0x014: gosid, instance) or a root object reference (0x05A: object, root role).
 */
@Default
@Root(strict = false)
public final class GuidIntNode extends StoreNode
{
    public ExtendedGUID guid;
    public int value;
}
