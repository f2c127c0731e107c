package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Header of a file node list fragment: magic, list id and fragment sequence.
 */
@Default
@Root(strict = false)
public final class FragmentHeader
{
    public long magic;
    public int listId;
    public int sequence;
}
