/*
 * Pairs a file chunk reference with an offset; its private size is a fixed 8 + 12 = 20 bytes
 * regardless of the reference.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class FileNodeReference
{
    public FileChunkReference                   fileNode;
    public long                                         offset;

    private long getSize()
    {
        FileChunkReference fileNode = this.fileNode;
        return 8L + 12L;
    }
}
