package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * An ExtendedGUID and an int count.
 */
@Default
@Root(strict = false)
public class GuidRecordBase extends StoreNode
{
    public ExtendedGUID guid;
    public int          count;
}
