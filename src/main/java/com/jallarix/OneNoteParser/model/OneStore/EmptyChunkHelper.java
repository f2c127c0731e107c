/*
 * Holds only a private static helper that returns a size of zero.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class EmptyChunkHelper
{
    private static long emptySize()
    {
        return 0;
    }
}
