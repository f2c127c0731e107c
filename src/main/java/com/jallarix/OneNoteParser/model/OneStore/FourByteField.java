/*
 * Wraps an int length field whose static serialized size is always 4 bytes.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class FourByteField
{
    public int length;

    public static long getSize()
    {
        return 4;
    }
}
