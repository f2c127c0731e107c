/*
 * Holds only a private static helper that returns a length of zero.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class ZeroLengthHelper
{
    private static long zeroLength()
    {
        return 0;
    }
}
