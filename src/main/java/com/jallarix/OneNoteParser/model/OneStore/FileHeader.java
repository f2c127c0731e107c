/*
 * Models a file header as a flat set of public fields. These hold GUIDs identifying the file and
 * its format, four file-type slots, legacy block ranges, root chunk references, counters, flags
 * and two raw byte arrays. Sizes are given as fixed constants rather than measured from the
 * fields, with sizeOfHeader reporting 728.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class FileHeader {
    public UUID fileGuid;
    public UUID legacyFileGuid;
    public UUID fileFormatGuid;
    public UUID legacyFormatGuid;
    public ObjectType fileTypeA;
    public ObjectType fileTypeB;
    public ObjectType fileTypeC;
    public ObjectType fileTypeD;
    public BlockRange legacyReferenceA;
    public BlockRange legacyReferenceB;
    public int fileFlags;
    public int reservedFlags;

    /**
     * Raw placeholder bytes, bound as an element array named rgbPlaceholder.
     */
    @ElementArray(name = "rgbPlaceholder", entry = "rgbPlaceholder", empty = true, data = false, required=false)
    public byte[] placeholderBytes;

    public BlockRange legacyReferenceC;
    public int transactionLogCount;
    public byte padA;
    public byte padB;
    public byte padC;
    public byte padD;
    public UUID contentGuid;
    public Int32Node chunkLocation;
    public FileChunkReference rootA;
    public FileChunkReference rootB;
    public FileChunkReference rootC;
    public FileChunkReference rootD;
    public long fileSizeLimit;
    public long ordinal;
    public UUID lastWriterGuid;
    public long freeSpaceSize;
    public UUID contextGuid;
    public int debugFlags;
    public FileChunkReference rootE;
    public FileChunkReference rootF;
    public int transactionLogSize;
    public int transactionFlags;
    public int compactFlags;
    public int fileVersion;

    /**
     * Reserved bytes are held verbatim as an element array named rgbReserved.
     */
    @ElementArray(name = "rgbReserved", entry = "rgbReserved", empty = true, data = false, required=false)
    public byte[] reservedBytes;

    /**
     * A fixed constant, independent of any instance.
     */
    public static long sizeOfCounters() { return 8; }

    private long sizeOfGuidPair() { return 8; }
    /**
     * The static and instance variants both return 728, so callers get the same value either way.
     */
    public static long sizeOfHeader() { return 728; }

    private long sizeOfHeaderInstance() { return 728; }

    private long computeSize() {
        BlockRange legacyReferenceA = this.legacyReferenceA;
        BlockRange legacyReferenceB = this.legacyReferenceB;
        BlockRange legacyReferenceC = this.legacyReferenceC;

        FileChunkReference rootA = this.rootA;
        FileChunkReference rootB = this.rootB;
        FileChunkReference rootC = this.rootC;
        FileChunkReference rootD = this.rootD;
        FileChunkReference rootE = this.rootE;
        FileChunkReference rootF = this.rootF;

        // The sum is constant whatever the field values: 188 + 8×4 + 4 + 12×6 + 728 = 1024.
        return 188 + 8 + 8 + 8 + 8 + 4 + 12 + 12 + 12 + 12 + 12 + 12 + 728;
    }
}
