/*
 * Plain pair of long fields that Simple XML maps by name, ignoring unknown elements.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Two longs.
 */
@Default
@Root(strict = false)
public final class TwoLongNode
{
    public long first;
    public long second;
}
