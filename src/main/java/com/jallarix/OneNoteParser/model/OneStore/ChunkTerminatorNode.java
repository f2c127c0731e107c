package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Ends the file nodes of a fragment (0x0FF).
 */
@Default
@Root(strict = false)
public final class ChunkTerminatorNode extends StoreNode
{
}
