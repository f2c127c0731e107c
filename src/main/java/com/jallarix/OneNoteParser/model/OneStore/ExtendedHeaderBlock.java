package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import unnamed.LongRange;

/**
 * Header of a file data store object: guid, length, flag, offset, where its data lies in the file (start, length) and the footer.
 */
@Default
@Root(strict = false)
public final class ExtendedHeaderBlock
{
    public UUID guid;
    public long length;
    public int flag;
    public long offset;
    public LongRange range;
    public UUID trailer;
}
