package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * End of an object group (0x0B8).
 */
@Default
@Root(strict = false)
public final class FlagNode extends StoreNode
{
}
