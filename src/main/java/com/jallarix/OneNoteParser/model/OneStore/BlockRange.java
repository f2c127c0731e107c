package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A 32-bit file chunk reference: offset and size.
 */
@Default
@Root(strict = false)
public final class BlockRange
{
    public int first;
    public int second;
}
