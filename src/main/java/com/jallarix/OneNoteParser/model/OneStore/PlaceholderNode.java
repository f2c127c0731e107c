package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * End of a revision manifest (0x01C).
 */
@Default
@Root(strict = false)
public final class PlaceholderNode extends StoreNode
{
}
