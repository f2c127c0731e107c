package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A node without payload.
 */
@Default
@Root(strict = false)
public final class ExtraNode extends StoreNode
{
}
