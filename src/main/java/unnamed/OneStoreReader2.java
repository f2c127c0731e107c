/*
 * Parses a binary store file from a FileInputStream into model objects: a fixed header, fragment
 * headers, transaction log fragments, file nodes whose 32-bit flag word selects one of many fixed
 * field layouts, and object groups whose property values are typed by their property ids. Reading
 * is mostly sequential, but a node that carries a chunk reference can seek the stream's channel to
 * the referenced offset, parse the chunk with a copied ParseContext whose position and length
 * describe it, and then seek back so the enclosing read resumes just past the node. The
 * ParseContext passed down supplies an optional node filter that can refuse to follow a reference,
 * the flags that decide whether a referenced object group is read in clear, decrypted or skipped,
 * and the handler and name used for decryption. Static state is limited to a buffer whose length
 * sets how many leading bytes of a decrypted stream are discarded and a sentinel marking property
 * ids with no resolved type.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnumUtil;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Holds only static methods plus the two static fields, so no instance is ever needed and every
 * parse, including concurrent ones, shares scratchBuffer and sentinel; the methods read
 * scratchBuffer only for its length and compare against sentinel only by identity.
 */
public final class OneStoreReader2 {

    // receives the leading bytes of a decrypted stream, which are skipped
    private static byte[] scratchBuffer = new byte[18];

    // marks a property whose type could not be resolved
    private static final Object sentinel = new Object();

    /**
     * Builds a NullNode without touching the stream, so it consumes no bytes; the default branch
     * of both node switches creates the same type inline when the reference type is NoReference.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.NullNode createNoReference() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.NullNode();
    }

    /**
     * Reads a chunk reference at the current position and then, unless the node filter rejects the
     * node or the reference equals EMPTY_REF or NULL_REF, loads the referenced bytes into a
     * BinaryDataBlock before returning to where it left off. The ReferenceData branch in the
     * default case of readObjectHeader and readStoreNode performs the same steps inline.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode readReferenceData(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode node = new com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode();
        // A FileInputStream and its channel share one file position, so moving the channel below
        // also moves where fis reads next; the channel is fetched up front so the jump and the
        // return both go through it.
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        // The filter is consulted only after node.reference has been filled in, so it can base its
        // decision on the reference itself; a null context or a null filter accepts the node, and
        // a rejected node keeps its reference but leaves data unset.
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            // A reference equal to EMPTY_REF or NULL_REF means there is nothing to load, so
            // node.data stays unset and the stream stays just past the reference.
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                // The saved position is the byte right after the reference, which is where the
                // enclosing record continues once the referenced block has been read.
                long origPos = channel.position();
                channel.position(cr.lower);
                // ctx.copy() dereferences ctx, so reaching this branch needs a non-null context
                // even though the filter test above lets a null one through; position and length
                // are written on the copy, not on ctx itself.
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                // cr.lower is used as the file offset and cr.upper as the byte count, so a
                // reference with lower 4096 and upper 64 makes the block read bytes 4096 through
                // 4159.
                parseContext.length = cr.upper;
                com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock block = new com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock();
                block.size = parseContext.length;
                // The long size is narrowed to int for readBytes, and the read advances the shared
                // file position by that many bytes, which is why the position is restored right
                // after.
                block.data = ByteUtils.readBytes((InputStream) fis, (int) block.size);
                node.data = block;
                // Restoring origPos puts the stream back just past the reference; without it,
                // every following read of the enclosing record would start inside the referenced
                // chunk instead.
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads only a chunk reference into a RootFileNodeList header and does not follow it, the same
     * layout as the ReferenceFileNodeList branch of the default node case.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList readFileNodeList(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList list = new com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList();
        list.header = ByteUtils.readChunkReference(fis, ctx);
        return list;
    }

    /**
     * Reads a 4-byte count header and then one 4-byte ObjectReference per entry, so a count of 3
     * consumes 4 + 3 × 4 = 16 bytes. Both the array size and the loop bound come from getCount()
     * after the header is stored; a count whose int value is negative makes the allocation throw
     * NegativeArraySizeException.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectArrayBase readCompactArray(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectArrayBase array = new com.jallarix.OneNoteParser.model.OneStore.ObjectArrayBase();
        array.header = readCountNode(fis);
        array.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) array.getCount()];
        for (int i = 0; i < (int) array.getCount(); i++) {
            array.entries[i] = readIntEntry(fis);
        }
        return array;
    }

    /**
     * Reads 2 bytes into ChunkHeader.reserved; the long result is narrowed through int to short,
     * so a 2-byte value of 0xFFFE ends up as -2.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ChunkHeader readShort(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ChunkHeader result = new com.jallarix.OneNoteParser.model.OneStore.ChunkHeader();
        result.reserved = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
        return result;
    }

    /**
     * Reads a 2-byte flags field followed by a 4-byte Int32Node, 6 bytes in all;
     * readObjectHeaderNode builds the same PropertySetHeader layout inline right after its object
     * reference.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader readShortAndInt(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader psh = new com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader();
        psh.flags = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
        psh.body = readIntValue(fis);
        return psh;
    }

    /**
     * Consumes exactly one byte and stores it as a signed Java byte, so 0xFF is kept as -1.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.OneByteNode readByteValue(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.OneByteNode node = new com.jallarix.OneNoteParser.model.OneStore.OneByteNode();
        node.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
        return node;
    }

    /**
     * Reads a 4-byte value into length; the int cast turns values from 0x80000000 upward negative,
     * for example 0xFFFFFFFF becomes -1.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FourByteField readIntField(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FourByteField node = new com.jallarix.OneNoteParser.model.OneStore.FourByteField();
        node.length = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Same one-byte read as readByteValue and readPlainByte but stored in a ByteNode; type 33 in
     * the node switches builds a ByteNode the same way.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ByteNode readByteField(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ByteNode node = new com.jallarix.OneNoteParser.model.OneStore.ByteNode();
        node.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
        return node;
    }

    /**
     * Reads a 4-byte value into Int32Node.size; readShortAndInt, readObjectHeaderNode,
     * readArrayRecord, readObjectInfoEntry and readHeaderBlock, among others, use it for a 4-byte
     * sub-field.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.Int32Node readIntValue(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.Int32Node node = new com.jallarix.OneNoteParser.model.OneStore.Int32Node();
        node.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Creates a ChunkTerminatorNode without reading anything; type 255 in the node switches
     * produces the same type inline.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode createEndOfData() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode();
    }

    /**
     * Takes any InputStream instead of a FileInputStream, so the same 4-byte read works on the
     * file and on the stream produced by decryption; it always consumes exactly 4 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectReference readIntEntry(InputStream stream) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectReference ref = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference();
        ref.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
        return ref;
    }

    /**
     * Reads ctx.length bytes from the current position into a BinaryDataBlock, so the caller must
     * already have positioned the stream at the chunk and set length, as the reference-following
     * code does on its copied context; a null ctx throws NullPointerException.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock readDataBlob(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock block = new com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock();
        block.size = ctx.length;
        block.data = ByteUtils.readBytes((InputStream) fis, (int) block.size);
        return block;
    }

    /**
     * Reads a 20-byte ExtendedGUID into a GuidReferenceNode, the same layout type 140 reads inline
     * in the node switches.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode readGuidRecord(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode node = new com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode();
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * An ExtendedGUID takes 20 bytes: the 16 GUID bytes first, then a 4-byte n, and the two reads
     * must stay in that order to match the stream. Many node layouts are sums of this unit; type
     * 93, for example, reads 20 + 4 + 20 = 44 bytes.
     */
    private static ExtendedGUID readExtendedGuid(FileInputStream fis) throws IOException {
        ExtendedGUID extendedGUID = new ExtendedGUID();
        extendedGUID.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        extendedGUID.n = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return extendedGUID;
    }

    /**
     * Reads two consecutive 4-byte values, first then second, 8 bytes in all; readHeaderBlock uses
     * it three times for its legacy references.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.BlockRange readTwoInts(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.BlockRange node = new com.jallarix.OneNoteParser.model.OneStore.BlockRange();
        node.first = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        node.second = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Reads two 8-byte values with no int narrowing, 16 bytes in all, so both halves keep their
     * full 64-bit range.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.TwoLongNode readTwoLongs(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.TwoLongNode node = new com.jallarix.OneNoteParser.model.OneStore.TwoLongNode();
        node.first = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        node.second = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        return node;
    }

    /**
     * Reads an 8-byte lower followed by a 4-byte upper, always 12 bytes; readHeaderBlock uses this
     * fixed form for its six roots and readTransactionLogFragment for its next-fragment reference,
     * whereas node parsing goes through ByteUtils.readChunkReference with a context instead.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FileChunkReference readLongAndInt(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileChunkReference ref = new com.jallarix.OneNoteParser.model.OneStore.FileChunkReference();
        ref.lower = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        ref.upper = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return ref;
    }

    /**
     * Reads just a chunk reference into a FileNodeListChunk header, the layout of type 144; the
     * reference is stored and not followed.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk readRefNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk node = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk();
        node.header = ByteUtils.readChunkReference(fis, ctx);
        return node;
    }

    /**
     * Reads 36 bytes of guid, length, flag and offset, records a LongRange that starts at the
     * position right after them with block.length as its size, then reads a 16-byte trailer GUID,
     * 52 bytes in all. The range start is captured before the trailer read, so a block read from
     * offset 1000 gets a range starting at 1036, and the trailer is read from that same position.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock readExtendedBlock(
            FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock block = new com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock();
        block.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        block.length = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        block.flag = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        block.offset = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        // The 8-byte length is narrowed to int for the LongRange, so a length above
        // Integer.MAX_VALUE wraps around.
        int len = (int) block.length;
        block.range = new LongRange(fis.getChannel().position(), len);
        block.trailer = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        return block;
    }

    /**
     * Reads a chunk reference and a 16-byte GUID and then, if the filter accepts the node and the
     * reference is not EMPTY_REF or NULL_REF, jumps to the referenced offset and parses an
     * ExtendedHeaderBlock there in the same 52-byte layout as readExtendedBlock before seeking
     * back. Type 148 in the node switches performs the same steps inline.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode readBlockReference(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode node = new com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        // The filter sees the node with reference and guid set but block still unset; rejecting it
        // leaves block unset while the reference and GUID have already been consumed, so the
        // stream position is the same either way.
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                // Saved after the GUID read, so the restore below lands just past both of this
                // node's own fields.
                long origPos = channel.position();
                channel.position(cr.lower);
                // parseContext receives the chunk's position and length, but the header below
                // reads a fixed field sequence from fis and does not take its size from that
                // length.
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                parseContext.length = cr.upper;
                com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock extHeader = new com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock();
                extHeader.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                extHeader.length = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                extHeader.flag = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                extHeader.offset = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                int extLen = (int) extHeader.length;
                // The range begins at the channel position after the first 36 header bytes, so for
                // a reference with lower 4096 it starts at 4132.
                extHeader.range = new LongRange(fis.getChannel().position(), extLen);
                extHeader.trailer = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                node.block = extHeader;
                // Returning to origPos lets the caller continue with whatever follows this node,
                // whatever the header block consumed.
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads a 4-byte flag word and then one file node whose layout depends on it, and returns a
     * FileNode whose one-slot children array holds that node, or null when nothing matches. Two
     * bit fields of the flag word become the storage and revisionStore of a per-node context,
     * FileNodeTypes.typeOf picks the switch case, and bits 27-30 give the reference type consulted
     * only by the default case. Cases carrying a chunk reference follow it with a seek and return,
     * so on exit the stream sits just past this node's own fields.
     */
    public static com.jallarix.OneNoteParser.model.OneStore.FileNode readObjectHeader(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileNode parsedNode = new com.jallarix.OneNoteParser.model.OneStore.FileNode();
        // The flag word has to be read first, because everything after it, including how many more
        // bytes this node occupies, is chosen from it.
        parsedNode.flags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        com.jallarix.OneNoteParser.model.OneStore.ParseContext nodeCtx;
        // With no caller context a fresh ParseContext is used, so nodeCtx is never null below and
        // every ctx.copy() in the cases has an object to call; the filter is then whatever a new
        // ParseContext holds.
        if (ctx == null) {
            nodeCtx = new com.jallarix.OneNoteParser.model.OneStore.ParseContext();
        } else {
            // The per-node fields set below are written on the result of ctx.copy(), not assigned
            // onto the caller's ctx object.
            nodeCtx = ctx.copy();
        }
        // bits 23-24 and 25-26 of the header select how the node is stored
        nodeCtx.storage = (com.jallarix.OneNoteParser.model.OneStore.AllocationType) com.jallarix.OneNoteParser.model.OneStore.AllocationType.getByInt(parsedNode.flags
                >> 23 & 3);
        // Shift binds tighter than &, so this computes (flags >> 25) & 3; flags of 0x06000000
        // yield 3 and flags of 0x02000000 yield 1, and the result goes to ReferenceType.getByInt.
        nodeCtx.revisionStore = (com.jallarix.OneNoteParser.model.OneStore.ReferenceType) com.jallarix.OneNoteParser.model.OneStore.ReferenceType.getByInt(parsedNode.flags
                >> 25 & 3);
        // children has exactly one slot and the loop below runs once, filling children[0]; a type
        // with no matching case and an unrecognised reference type leaves that slot null.
        parsedNode.children = new com.jallarix.OneNoteParser.model.OneStore.StoreNode[1];
        for (int i = 0; i < 1; i++) {
            com.jallarix.OneNoteParser.model.OneStore.StoreNode[] children = parsedNode.children;
            // The type is derived from parsedNode, whose flags were read above, so this call must
            // stay after the flag word is read.
            int nodeType = FileNodeTypes.typeOf(parsedNode);
            // The mask keeps four bits and discards the sign extension of >>: flags of 0xF0000000,
            // which are negative as an int, shift to -2, and -2 & 0xf is 14.
            com.jallarix.OneNoteParser.model.OneStore.ReferenceType2 refType = (com.jallarix.OneNoteParser.model.OneStore.ReferenceType2) com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.getByInt(parsedNode.flags
                    >> 27 & 0xf);
            com.jallarix.OneNoteParser.model.OneStore.StoreNode node;
            // Each case reads a fixed field sequence for its type and the order inside a case must
            // match the stream byte for byte; nothing records field sizes, so one wrong size would
            // shift every later read in the enclosing list.
            switch (nodeType) {
                case 4:
                    {
                        // Type 4 reads one 20-byte ExtendedGUID and nothing else.
                        com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode guidNode = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode();
                        node = guidNode;
                        guidNode.guid = readExtendedGuid(fis);
                        break;
                    }
                case 8:
                    {
                        com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot listRoot = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot();
                        node = listRoot;
                        // The chunk reference is read with nodeCtx, the context carrying this
                        // node's storage and revisionStore values, and stored without being
                        // followed; the 20-byte ExtendedGUID comes after it.
                        listRoot.header = ByteUtils.readChunkReference(fis, nodeCtx);
                        listRoot.guid = readExtendedGuid(fis);
                        break;
                    }
                case 12:
                    {
                        // Type 12 reads the same 20 bytes as type 4 but stores them in the
                        // separate ExtendedGuidNode2 class, so callers can tell the two apart by
                        // class.
                        com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2 guidNode2 = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2();
                        node = guidNode2;
                        guidNode2.guid = readExtendedGuid(fis);
                        break;
                    }
                case 16:
                    {
                        com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode listRoot2 = new com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode();
                        node = listRoot2;
                        // Type 16 stores only the reference; unlike the reference-following cases,
                        // the stream does not move to the referenced chunk.
                        listRoot2.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        break;
                    }
                case 20:
                    {
                        com.jallarix.OneNoteParser.model.OneStore.GuidIntNode guidIntNode = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
                        node = guidIntNode;
                        guidIntNode.guid = readExtendedGuid(fis);
                        // Type 20 totals 24 bytes, a 20-byte ExtendedGUID then a 4-byte value;
                        // type 90 reads the identical layout into the same GuidIntNode class.
                        guidIntNode.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 27:
                    {
                        // Type 27 consumes 20 + 20 + 8 + 4 + 2 = 54 bytes in exactly this order:
                        // two ExtendedGUIDs, an 8-byte timestamp, a 4-byte count and a 2-byte
                        // value narrowed to short.
                        com.jallarix.OneNoteParser.model.OneStore.CompactNode compactNode = new com.jallarix.OneNoteParser.model.OneStore.CompactNode();
                        node = compactNode;
                        compactNode.first = readExtendedGuid(fis);
                        compactNode.second = readExtendedGuid(fis);
                        compactNode.timestamp = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                        compactNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        compactNode.shortValue = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
                        break;
                    }
                case 28:
                    // Types 28, 34, 40, 184 and 255 create an object and consume no bytes after
                    // the flag word, so the next node starts right after it.
                    node = new com.jallarix.OneNoteParser.model.OneStore.PlaceholderNode();
                    break;
                case 30:
                    {
                        // Type 30 reads two ExtendedGUIDs, a 4-byte size and a 2-byte encryption
                        // type code, 46 bytes in all; node is assigned only after these reads,
                        // which matters little because an IOException abandons the whole call
                        // anyway.
                        com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode flagNode = new com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode();
                        flagNode.first = readExtendedGuid(fis);
                        flagNode.second = readExtendedGuid(fis);
                        flagNode.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        // The 2-byte code is narrowed to short before findEnumByInt maps it to an
                        // EncryptionType, so a raw code of 0xFFFF is looked up as -1.
                        flagNode.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                                (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));
                        node = flagNode;
                        break;
                    }
                case 31:
                    {
                        // Type 31 extends the type 30 layout with a third ExtendedGUID at the end,
                        // 66 bytes in all.
                        com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode tripleNode = new com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode();
                        tripleNode.first = readExtendedGuid(fis);
                        tripleNode.second = readExtendedGuid(fis);
                        tripleNode.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        tripleNode.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                                (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));
                        tripleNode.third = readExtendedGuid(fis);
                        node = tripleNode;
                        break;
                    }
                case 33:
                    {
                        // Type 33 reads a single byte and keeps it as a signed value.
                        com.jallarix.OneNoteParser.model.OneStore.ByteNode byteNode = new com.jallarix.OneNoteParser.model.OneStore.ByteNode();
                        node = byteNode;
                        byteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        break;
                    }
                case 34:
                    node = new com.jallarix.OneNoteParser.model.OneStore.EmptyNode();
                    break;
                case 36:
                    {
                        // Type 36 reads its 4-byte count before a plain 16-byte GUID without the
                        // 4-byte n of an ExtendedGUID, so the node is 20 bytes and the order is
                        // the reverse of the GUID-first layouts.
                        com.jallarix.OneNoteParser.model.OneStore.IntGuidNode intGuidNode = new com.jallarix.OneNoteParser.model.OneStore.IntGuidNode();
                        node = intGuidNode;
                        intGuidNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        intGuidNode.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                        break;
                    }
                case 37:
                    {
                        // Type 37 reads two 4-byte values, begin then end, 8 bytes in all;
                        // readIntPair builds the same structure.
                        com.jallarix.OneNoteParser.model.OneStore.IntPairNode pair = new com.jallarix.OneNoteParser.model.OneStore.IntPairNode();
                        node = pair;
                        pair.begin = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        pair.end = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 38:
                    {
                        // Type 38 reads three 4-byte values in objectCount, groupCount, extra
                        // order, 12 bytes in all; readTripleInts builds the same structure.
                        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader groupHeader = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader();
                        node = groupHeader;
                        groupHeader.objectCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        groupHeader.groupCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        groupHeader.extra = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 40:
                    node = new com.jallarix.OneNoteParser.model.OneStore.ZeroSizeNode();
                    break;
                case 45:
                    {
                        // Type 45 reads a chunk reference, a 10-byte declaration header from
                        // readObjectHeaderNode and one flag byte. The referenced object group is
                        // parsed only when the header's property count passes the test below, the
                        // filter accepts the node, and the reference is neither EMPTY_REF nor
                        // NULL_REF.
                        com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode refByteNode = new com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode();
                        FileChannel channel = fis.getChannel();
                        refByteNode.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        // readObjectHeaderNode always returns a header whose propertySet is set,
                        // so the outcome of the test below depends only on what getPropertyCount
                        // reports.
                        refByteNode.header = readObjectHeaderNode(fis, nodeCtx);
                        refByteNode.flag = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        // property sets of type 22 and 23 carry no body to follow
                        boolean needsParse = refByteNode.header != null && refByteNode.header.propertySet != null
                                && 22 != PropertySetUtil.getPropertyCount(refByteNode.header.propertySet)
                                && 23 != PropertySetUtil.getPropertyCount(refByteNode.header.propertySet);
                        // The property-count test is evaluated first, so a node failing it is
                        // never offered to the filter; the filter sees only nodes that could
                        // actually be followed.
                        if (needsParse && (nodeCtx == null || nodeCtx.nodeFilter == null
                                || true == nodeCtx.nodeFilter.accept(refByteNode).booleanValue())) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refByteNode.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                // Seeking through the channel also moves fis, so readEncryptedNode
                                // starts reading at cr.lower.
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                // parseContext, the copy, supplies the dirty, hasName and flagged
                                // values and the handler that readEncryptedNode tests to choose
                                // between reading in clear, decrypting or skipping.
                                refByteNode.body = readEncryptedNode(fis, parseContext);
                                // The return seek happens only when readEncryptedNode completes;
                                // if it throws, the exception leaves this method with the stream
                                // still inside the referenced chunk.
                                channel.position(origPos);
                            }
                        }
                        node = refByteNode;
                        break;
                    }
                case 46:
                    {
                        // Type 46 shares the type 45 prefix of reference and declaration header
                        // but ends with a 4-byte count instead of a flag byte, and follows its
                        // reference with no property-count test.
                        com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode refNode = new com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode();
                        FileChannel channel = fis.getChannel();
                        refNode.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        refNode.header = readObjectHeaderNode(fis, nodeCtx);
                        // The count is read before the jump, so the position saved below is past
                        // every field of this node.
                        refNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(refNode).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refNode.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                refNode.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = refNode;
                        break;
                    }
                case 65:
                    {
                        // Type 65 reads a chunk reference, a 4-byte ObjectReference and a flag
                        // byte wrapped in a OneByteNode, then the referenced object group if the
                        // filter accepts and the reference is not empty or null;
                        // readDataStorageNode does the same.
                        com.jallarix.OneNoteParser.model.OneStore.DataStorageNode storageNode = new com.jallarix.OneNoteParser.model.OneStore.DataStorageNode();
                        FileChannel channel = fis.getChannel();
                        storageNode.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        storageNode.child = readIntEntry(fis);
                        // The flag byte is wrapped exactly as readByteValue would, one byte stored
                        // as a signed value.
                        com.jallarix.OneNoteParser.model.OneStore.OneByteNode oneByteNode = new com.jallarix.OneNoteParser.model.OneStore.OneByteNode();
                        oneByteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        storageNode.flag = oneByteNode;
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(storageNode).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = storageNode.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                storageNode.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = storageNode;
                        break;
                    }
                case 66:
                    {
                        // Type 66 reads a chunk reference, then an ObjectReference, an Int32Node
                        // and a 4-byte count, 12 bytes after the reference, before optionally
                        // parsing the referenced object group; readObjectInfoEntry does the same.
                        com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry infoEntry = new com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry();
                        FileChannel channel = fis.getChannel();
                        infoEntry.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        infoEntry.child = readIntEntry(fis);
                        infoEntry.info = readIntValue(fis);
                        infoEntry.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(infoEntry).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = infoEntry.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                infoEntry.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = infoEntry;
                        break;
                    }
                case 89:
                    {
                        com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode countNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode();
                        node = countNode;
                        // Type 89 reads a 4-byte ObjectReference and then a 4-byte count, 8 bytes,
                        // and follows nothing.
                        countNode.reference = readIntEntry(fis);
                        countNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 90:
                    {
                        // Type 90 reads the same 24-byte ExtendedGUID-plus-value layout as type 20
                        // into a GuidIntNode.
                        com.jallarix.OneNoteParser.model.OneStore.GuidIntNode dataRef = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
                        node = dataRef;
                        dataRef.guid = readExtendedGuid(fis);
                        dataRef.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 92:
                    {
                        // Type 92 reads a 20-byte ExtendedGUID followed by a 4-byte count, 24
                        // bytes in all.
                        com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase guidRecord = new com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase();
                        node = guidRecord;
                        guidRecord.guid = readExtendedGuid(fis);
                        guidRecord.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        break;
                    }
                case 93:
                    {
                        // Type 93 wraps a 4-byte count between two ExtendedGUIDs, 44 bytes in all.
                        com.jallarix.OneNoteParser.model.OneStore.GuidObject guidObject = new com.jallarix.OneNoteParser.model.OneStore.GuidObject();
                        node = guidObject;
                        guidObject.guid = readExtendedGuid(fis);
                        guidObject.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        guidObject.extendedGuid = readExtendedGuid(fis);
                        break;
                    }
                case 114:
                    {
                        // Type 114 reads a 4-byte ObjectReference, a 4-byte pair from
                        // readShortPair, a 1-byte flags field and two length-prefixed property
                        // sets. With property sets of 10 and 0 bytes it consumes 4 + 4 + 1 + (4 +
                        // 10) + (4 + 0) = 27 bytes.
                        com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk listChunk = new com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk();
                        node = listChunk;
                        listChunk.objectReference = readIntEntry(fis);
                        listChunk.objectGroup = readShortPair(fis, nodeCtx);
                        listChunk.flags = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        listChunk.propertySet = readPropertySet(fis);
                        listChunk.childPropertySet = readPropertySet(fis);
                        // The node keeps its own copy of the per-node context so its storage and
                        // revisionStore values remain available after parsing; nodeCtx is never
                        // null in this method, so the null branch is not reached here.
                        listChunk.allocation = nodeCtx != null ? nodeCtx.copy() : null;
                        break;
                    }
                case 115:
                    {
                        // Type 115 matches type 114 except that flags is a 4-byte field rather
                        // than a single byte, so the same two property sets start three bytes
                        // later.
                        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode groupNode = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode();
                        node = groupNode;
                        groupNode.objectReference = readIntEntry(fis);
                        groupNode.objectGroup = readShortPair(fis, nodeCtx);
                        groupNode.flags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        groupNode.propertySet = readPropertySet(fis);
                        groupNode.childPropertySet = readPropertySet(fis);
                        groupNode.allocation = nodeCtx != null ? nodeCtx.copy() : null;
                        break;
                    }
                case 124:
                    {
                        // Type 124 holds only a chunk reference in the node itself; the referenced
                        // chunk carries an 8-byte key followed by the payload, read directly from
                        // fis with no decryption step.
                        com.jallarix.OneNoteParser.model.OneStore.BlobRefNode blobRef = new com.jallarix.OneNoteParser.model.OneStore.BlobRefNode();
                        FileChannel channel = fis.getChannel();
                        blobRef.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(blobRef).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = blobRef.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                com.jallarix.OneNoteParser.model.OneStore.BlobData blobData = new com.jallarix.OneNoteParser.model.OneStore.BlobData();
                                // The payload length is the chunk length minus the 8-byte key, so
                                // a 40-byte chunk yields 32 data bytes; a chunk shorter than 8
                                // bytes makes this length negative.
                                blobData.length = parseContext.length - 8L;
                                blobData.key = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                                blobData.data = ByteUtils.readBytes((InputStream) fis, (int) blobData.length);
                                blobRef.blob = blobData;
                                channel.position(origPos);
                            }
                        }
                        node = blobRef;
                        break;
                    }
                case 132:
                    {
                        // Type 132 reads a chunk reference, then isDefaultType() ArrayRecords
                        // stored inline, and, if accepted and not empty or null, one more
                        // ArrayRecord read from the referenced chunk into value.
                        com.jallarix.OneNoteParser.model.OneStore.DataNode dataNode = new com.jallarix.OneNoteParser.model.OneStore.DataNode();
                        FileChannel channel = fis.getChannel();
                        dataNode.type = ByteUtils.readChunkReference(fis, nodeCtx);
                        // The array size comes from isDefaultType(), called only after type has
                        // been assigned, and the same call bounds the loop.
                        dataNode.values = new com.jallarix.OneNoteParser.model.OneStore.ArrayRecord[(int) dataNode.isDefaultType()];
                        for (int j = 0; j < (int) dataNode.isDefaultType(); j++) {
                            dataNode.values[j] = readArrayRecord(fis, nodeCtx);
                        }
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(dataNode).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = dataNode.type;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                // The referenced chunk is parsed as a single ArrayRecord that
                                // sizes itself from its own counts, so parseContext's length does
                                // not limit how many bytes it consumes.
                                dataNode.value = readArrayRecord(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = dataNode;
                        break;
                    }
                case 140:
                    {
                        // Type 140 reads one 20-byte ExtendedGUID, the same bytes as types 4 and
                        // 180, but stores it as a GuidReferenceNode.
                        com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode guidRefNode = new com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode();
                        node = guidRefNode;
                        guidRefNode.guid = readExtendedGuid(fis);
                        break;
                    }
                case 144:
                    {
                        // Type 144 stores the reference alone, without following it; readRefNode
                        // reads the same layout.
                        com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk listChunk = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk();
                        node = listChunk;
                        listChunk.header = ByteUtils.readChunkReference(fis, nodeCtx);
                        break;
                    }
                case 148:
                    {
                        // Type 148 reads a chunk reference and a 16-byte GUID and, when followed,
                        // the 52-byte ExtendedHeaderBlock at the referenced offset, exactly as
                        // readBlockReference does.
                        com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode blockNode = new com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode();
                        FileChannel channel = fis.getChannel();
                        blockNode.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        blockNode.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(blockNode).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = blockNode.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock extHeader = new com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock();
                                extHeader.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                                extHeader.length = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                                extHeader.flag = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                                extHeader.offset = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                                int extLen = (int) extHeader.length;
                                // As in readExtendedBlock, the range start is the position after
                                // the first 36 header bytes, cr.lower + 36.
                                extHeader.range = new LongRange(fis.getChannel().position(), extLen);
                                extHeader.trailer = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                                blockNode.block = extHeader;
                                channel.position(origPos);
                            }
                        }
                        node = blockNode;
                        break;
                    }
                case 164:
                    {
                        // Type 164 reads a chunk reference, a 9-byte declaration from readTypedRef
                        // and a 1-byte type code, then the referenced object group when accepted;
                        // readNodeWithDataAlt does the same.
                        com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry dataEntry = new com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry();
                        FileChannel channel = fis.getChannel();
                        dataEntry.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        dataEntry.declaration = readTypedRef(fis, nodeCtx);
                        dataEntry.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(dataEntry).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = dataEntry.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                dataEntry.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = dataEntry;
                        break;
                    }
                case 165:
                    {
                        // Type 165 matches type 164 except that a 4-byte count replaces the 1-byte
                        // type code; readNodeWithData does the same.
                        com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject composite = new com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject();
                        FileChannel channel = fis.getChannel();
                        composite.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        composite.declaration = readTypedRef(fis, nodeCtx);
                        composite.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(composite).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = composite.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                composite.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = composite;
                        break;
                    }
                case 176:
                    {
                        // Type 176 reads a chunk reference followed by a 20-byte ExtendedGUID; the
                        // reference is kept, not followed.
                        com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode refGuidNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode();
                        node = refGuidNode;
                        refGuidNode.header = ByteUtils.readChunkReference(fis, nodeCtx);
                        refGuidNode.guid = readExtendedGuid(fis);
                        break;
                    }
                case 180:
                    {
                        // Type 180 reads one 20-byte ExtendedGUID into a GuidOnlyNode.
                        com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode guidOnly = new com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode();
                        node = guidOnly;
                        guidOnly.guid = readExtendedGuid(fis);
                        break;
                    }
                case 184:
                    node = new com.jallarix.OneNoteParser.model.OneStore.FlagNode();
                    break;
                case 194:
                    {
                        // Type 194 reads a chunk reference and a plain 16-byte GUID, then parses
                        // the referenced object group when accepted; readGuidBodyNode performs the
                        // same steps.
                        com.jallarix.OneNoteParser.model.OneStore.DataObjectReference guidBody = new com.jallarix.OneNoteParser.model.OneStore.DataObjectReference();
                        FileChannel channel = fis.getChannel();
                        guidBody.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        guidBody.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(guidBody).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidBody.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                guidBody.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = guidBody;
                        break;
                    }
                case 196:
                    {
                        // Type 196 extends the type 164 layout with a 16-byte md5Hash after the
                        // type code; the hash bytes are stored as read and not compared with
                        // anything.
                        com.jallarix.OneNoteParser.model.OneStore.Md5HashNode guidEntry = new com.jallarix.OneNoteParser.model.OneStore.Md5HashNode();
                        FileChannel channel = fis.getChannel();
                        guidEntry.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        guidEntry.declaration = readTypedRef(fis, nodeCtx);
                        guidEntry.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
                        // The hash is read before the jump, so it comes from this node's own
                        // record rather than from the referenced chunk.
                        guidEntry.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(guidEntry).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidEntry.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                guidEntry.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = guidEntry;
                        break;
                    }
                case 197:
                    {
                        // Type 197 extends the type 165 layout with a trailing 16-byte md5Hash
                        // after the count.
                        com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject guidComposite = new com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject();
                        FileChannel channel = fis.getChannel();
                        guidComposite.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        guidComposite.declaration = readTypedRef(fis, nodeCtx);
                        guidComposite.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                        guidComposite.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(guidComposite).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidComposite.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                guidComposite.body = readEncryptedNode(fis, parseContext);
                                channel.position(origPos);
                            }
                        }
                        node = guidComposite;
                        break;
                    }
                // Type 255 consumes nothing after the flag word.
                case 255:
                    node = new com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode();
                    break;
                // With no matching type, the reference type from bits 27-30 decides: NoReference
                // gives an empty NullNode, ReferenceData loads a referenced raw block,
                // ReferenceFileNodeList records the list reference, and any other value leaves the
                // child null.
                default:
                    if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.NoReference) {
                        node = new com.jallarix.OneNoteParser.model.OneStore.NullNode();
                        break;
                    }
                    if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.ReferenceData) {
                        // Same steps as readReferenceData, with nodeCtx in place of the caller's
                        // context.
                        com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode refDataNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode();
                        FileChannel channel = fis.getChannel();
                        refDataNode.reference = ByteUtils.readChunkReference(fis, nodeCtx);
                        if (nodeCtx == null || nodeCtx.nodeFilter == null || true == nodeCtx.nodeFilter.accept(refDataNode).booleanValue()) {
                            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refDataNode.reference;
                            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                                long origPos = channel.position();
                                channel.position(cr.lower);
                                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = nodeCtx.copy();
                                parseContext.position = cr.lower;
                                parseContext.length = cr.upper;
                                com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock dataBlock = new com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock();
                                dataBlock.size = parseContext.length;
                                // The raw block is exactly cr.upper bytes long and is not
                                // interpreted further.
                                dataBlock.data = ByteUtils.readBytes((InputStream) fis, (int) dataBlock.size);
                                refDataNode.data = dataBlock;
                                channel.position(origPos);
                            }
                        }
                        node = refDataNode;
                        break;
                    }
                    if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.ReferenceFileNodeList) {
                        // Only the reference to the node list is stored; the list it points to is
                        // not parsed here.
                        com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList fileNodeList = new com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList();
                        node = fileNodeList;
                        fileNodeList.header = ByteUtils.readChunkReference(fis, nodeCtx);
                        break;
                    }
                    // An unrecognised type and reference type yield a null child instead of an
                    // exception, so callers must check children[0] before using it; no bytes
                    // beyond the flag word are consumed in that case.
                    node = null;
                    break;
            }
            // Assigned after the switch so every path, including the null one, fills the single
            // slot.
            children[i] = node;
        }
        // The stream now sits just past this node's own fields; any referenced chunk was read out
        // of line and the position restored.
        return parsedNode;
    }

    /**
     * Returns a new ChunkReference without reading anything from the stream.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ChunkReference createChunkReference() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ChunkReference();
    }

    /**
     * Reads a 16-byte fragment header, an 8-byte magic, a 4-byte list id and a 4-byte sequence,
     * and wraps it in a FileNodeListFragment whose header is the only field filled in;
     * readStreamInfo reads the same 16 bytes and returns the header alone.
     */
    public static com.jallarix.OneNoteParser.model.OneStore.FileNodeListFragment readObjectInfo(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileNodeListFragment fragment = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListFragment();
        com.jallarix.OneNoteParser.model.OneStore.FragmentHeader streamInfo = new com.jallarix.OneNoteParser.model.OneStore.FragmentHeader();
        // The magic value is stored without comparison, so a wrong value does not stop parsing at
        // this point.
        streamInfo.magic = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        streamInfo.listId = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        streamInfo.sequence = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        fragment.header = streamInfo;
        return fragment;
    }

    /**
     * Reads a 12-byte reference through readLongAndInt followed by an 8-byte offset, 20 bytes in
     * all.
     */
    public static com.jallarix.OneNoteParser.model.OneStore.FileNodeReference readRevisionReference(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileNodeReference fileNodeRef = new com.jallarix.OneNoteParser.model.OneStore.FileNodeReference();
        fileNodeRef.fileNode = readLongAndInt(fis);
        fileNodeRef.offset = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        return fileNodeRef;
    }

    /**
     * Same 16-byte layout as readObjectInfo, returning the FragmentHeader itself instead of a
     * fragment around it.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FragmentHeader readStreamInfo(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FragmentHeader result = new com.jallarix.OneNoteParser.model.OneStore.FragmentHeader();
        result.magic = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        result.listId = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        result.sequence = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return result;
    }

    /**
     * Returns a new ZeroLengthHelper and consumes no bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ZeroLengthHelper createZeroLengthHelper() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ZeroLengthHelper();
    }

    /**
     * Returns a new ZeroSizeNode and consumes no bytes, matching type 40 in the node switches.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ZeroSizeNode createZeroSizeNode() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ZeroSizeNode();
    }

    /**
     * Reads the type 37 layout, begin then end, 8 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.IntPairNode readIntPair(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.IntPairNode pair = new com.jallarix.OneNoteParser.model.OneStore.IntPairNode();
        pair.begin = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        pair.end = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return pair;
    }

    /**
     * Reads the type 38 layout, three 4-byte values, 12 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader readTripleInts(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader triple = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader();
        triple.objectCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        triple.groupCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        triple.extra = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return triple;
    }

    /**
     * Reads the type 36 layout, a 4-byte count and then a plain 16-byte GUID, 20 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.IntGuidNode readIntWithBytes(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.IntGuidNode node = new com.jallarix.OneNoteParser.model.OneStore.IntGuidNode();
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        node.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        return node;
    }

    /**
     * Returns a new EmptyNode without reading, matching type 34 in the node switches.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.EmptyNode createEmptyNode() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.EmptyNode();
    }

    /**
     * Reads one byte into a ByteNode, the same read as readByteField.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ByteNode readPlainByte(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ByteNode node = new com.jallarix.OneNoteParser.model.OneStore.ByteNode();
        node.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
        return node;
    }

    /**
     * Reads a chunk reference and a 16-byte GUID and then, if the filter accepts and the reference
     * is not empty or null, parses the referenced object group with readEncryptedNode before
     * seeking back; this is the type 194 layout.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.DataObjectReference readGuidBodyNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.DataObjectReference node = new com.jallarix.OneNoteParser.model.OneStore.DataObjectReference();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(cr.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                parseContext.length = cr.upper;
                node.body = readEncryptedNode(fis, parseContext);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads a fixed header of exactly 1024 bytes: fields take 296 bytes and 728 reserved bytes
     * fill the rest. Nothing is validated, so the stream must start at the header and ends 1024
     * bytes further on. The comments below keep a running byte total.
     */
    public static com.jallarix.OneNoteParser.model.OneStore.FileHeader readHeaderBlock(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileHeader header = new com.jallarix.OneNoteParser.model.OneStore.FileHeader();
        header.fileGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.legacyFileGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.fileFormatGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.legacyFormatGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        // Each 4-byte code goes through IntEnumUtil.findEnumByInt into ObjectType and the raw int
        // is not kept; four GUIDs (64 bytes) plus four codes bring the total to 80.
        header.fileTypeA = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.ObjectType.class,
                (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4)));
        header.fileTypeB = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.ObjectType.class,
                (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4)));
        header.fileTypeC = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.ObjectType.class,
                (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4)));
        header.fileTypeD = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.ObjectType.class,
                (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4)));
        // Legacy references are 8 bytes each from readTwoInts, while the roots below are 12 bytes
        // each from readLongAndInt; swapping the helpers would shift every later field. These two
        // bring the total to 96.
        header.legacyReferenceA = readTwoInts(fis);
        header.legacyReferenceB = readTwoInts(fis);
        header.transactionLogCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        header.reservedFlags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        header.placeholderBytes = ByteUtils.readBytes((InputStream) fis, 8);
        header.legacyReferenceC = readTwoInts(fis);
        header.fileFlags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        // Four single pad bytes take the total from 124 to 128 bytes.
        header.padA = ByteUtils.readBytes((InputStream) fis, 1)[0];
        header.padB = ByteUtils.readBytes((InputStream) fis, 1)[0];
        header.padC = ByteUtils.readBytes((InputStream) fis, 1)[0];
        header.padD = ByteUtils.readBytes((InputStream) fis, 1)[0];
        header.contentGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.chunkLocation = readIntValue(fis);
        // Roots A to D take 48 bytes after contentGuid and chunkLocation, bringing the running
        // total to 196.
        header.rootA = readLongAndInt(fis);
        header.rootB = readLongAndInt(fis);
        header.rootC = readLongAndInt(fis);
        header.rootD = readLongAndInt(fis);
        header.fileSizeLimit = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        header.ordinal = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        header.lastWriterGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.freeSpaceSize = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        header.contextGuid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
        header.debugFlags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        // Roots E and F add 24 bytes, reaching 280; the four 4-byte fields after them reach 296.
        header.rootE = readLongAndInt(fis);
        header.rootF = readLongAndInt(fis);
        header.transactionLogSize = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        header.transactionFlags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        header.compactFlags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        header.fileVersion = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        // The 728 reserved bytes take the header from 296 to 1024 bytes.
        header.reservedBytes = ByteUtils.readBytes((InputStream) fis, 728);
        return header;
    }

    /**
     * Reads two 2-byte values, count first and then a ChunkHeader's reserved field, 4 bytes in
     * all, each narrowed to short so 0xFFFF becomes -1.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef readShortPair(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef pair = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef();
        pair.count = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
        com.jallarix.OneNoteParser.model.OneStore.ChunkHeader chunkHeader = new com.jallarix.OneNoteParser.model.OneStore.ChunkHeader();
        chunkHeader.reserved = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
        pair.header = chunkHeader;
        return pair;
    }

    /**
     * Returns a new EmptyChunkHelper without reading; the property readers use it as the value for
     * types 1, 2, 8, 10 and 12, which occupy no bytes in the value stream.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.EmptyChunkHelper createEmptyChunkHelper() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.EmptyChunkHelper();
    }

    /**
     * Reads an 8-byte key and then ctx.length - 8 bytes of data, the chunk layout that type 124
     * follows inline; ctx.length must hold the whole chunk length, key included.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.BlobData readBinaryChunk(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.BlobData blobData = new com.jallarix.OneNoteParser.model.OneStore.BlobData();
        blobData.length = ctx.length - 8L;
        blobData.key = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        blobData.data = ByteUtils.readBytes((InputStream) fis, (int) blobData.length);
        return blobData;
    }

    /**
     * Same steps as type 124: a chunk reference and, if accepted and not empty or null, the
     * referenced key and payload, followed by a seek back.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.BlobRefNode readBlobRef(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.BlobRefNode node = new com.jallarix.OneNoteParser.model.OneStore.BlobRefNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(cr.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                parseContext.length = cr.upper;
                com.jallarix.OneNoteParser.model.OneStore.BlobData blobData = new com.jallarix.OneNoteParser.model.OneStore.BlobData();
                blobData.length = parseContext.length - 8L;
                blobData.key = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                blobData.data = ByteUtils.readBytes((InputStream) fis, (int) blobData.length);
                node.blob = blobData;
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads a 4-byte ObjectReference, a 4-byte pair from readShortPair and one parent byte, 9
     * bytes in all; types 164, 165, 196 and 197 read this right after their chunk reference.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationPair readTypedRef(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationPair declaration = new com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationPair();
        declaration.object = readIntEntry(fis);
        declaration.property = readShortPair(fis, ctx);
        com.jallarix.OneNoteParser.model.OneStore.ByteNode byteNode = new com.jallarix.OneNoteParser.model.OneStore.ByteNode();
        byteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
        declaration.parent = byteNode;
        return declaration;
    }

    /**
     * Reads the type 165 layout, a chunk reference, a 9-byte declaration and a 4-byte count, then
     * the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject readNodeWithData(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject node = new com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.declaration = readTypedRef(fis, ctx);
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference objInfoRef = node.reference;
            if (!objInfoRef.equals(ChunkReferences.EMPTY_REF) && !objInfoRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(objInfoRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext objInfoCtx = ctx.copy();
                objInfoCtx.position = objInfoRef.lower;
                objInfoCtx.length = objInfoRef.upper;
                node.body = readEncryptedNode(fis, objInfoCtx);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads the type 164 layout, a chunk reference, a 9-byte declaration and a 1-byte type code,
     * then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry readNodeWithDataAlt(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry node = new com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.declaration = readTypedRef(fis, ctx);
        node.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference objInfoRef = node.reference;
            if (!objInfoRef.equals(ChunkReferences.EMPTY_REF) && !objInfoRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(objInfoRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext objInfoCtx = ctx.copy();
                objInfoCtx.position = objInfoRef.lower;
                objInfoCtx.length = objInfoRef.upper;
                node.body = readEncryptedNode(fis, objInfoCtx);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads the type 115 layout with a 4-byte flags field; allocation is null when ctx is null,
     * since there is nothing to copy.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode readObjectGroupNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode node = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode();
        node.objectReference = readIntEntry(fis);
        node.objectGroup = readShortPair(fis, ctx);
        node.flags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        node.propertySet = readPropertySet(fis);
        node.childPropertySet = readPropertySet(fis);
        node.allocation = ctx != null ? ctx.copy() : null;
        return node;
    }

    /**
     * Reads the type 114 layout with a 1-byte flags field; allocation is null when ctx is null.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk readPropertyListChunk(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk node = new com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk();
        node.objectReference = readIntEntry(fis);
        node.objectGroup = readShortPair(fis, ctx);
        node.flags = ByteUtils.readBytes((InputStream) fis, 1)[0];
        node.propertySet = readPropertySet(fis);
        node.childPropertySet = readPropertySet(fis);
        node.allocation = ctx != null ? ctx.copy() : null;
        return node;
    }

    /**
     * Reads the type 46 layout: a chunk reference, a 10-byte declaration header and a 4-byte
     * count, then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode readInt32ReferenceNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode node = new com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.header = readObjectHeaderNode(fis, ctx);
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference objInfoRef = node.reference;
            if (!objInfoRef.equals(ChunkReferences.EMPTY_REF) && !objInfoRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(objInfoRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext objInfoCtx = ctx.copy();
                objInfoCtx.position = objInfoRef.lower;
                objInfoCtx.length = objInfoRef.upper;
                node.body = readEncryptedNode(fis, objInfoCtx);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads a 4-byte ObjectReference, a 2-byte flags field and a 4-byte Int32Node, 10 bytes in
     * all, and always sets propertySet on the result.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.DeclarationHeader readObjectHeaderNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.DeclarationHeader node = new com.jallarix.OneNoteParser.model.OneStore.DeclarationHeader();
        node.object = readIntEntry(fis);
        com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader header = new com.jallarix.OneNoteParser.model.OneStore.PropertySetHeader();
        header.flags = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
        header.body = readIntValue(fis);
        node.propertySet = header;
        return node;
    }

    /**
     * Reads the type 45 layout and follows the reference only after the property-count test, the
     * filter and the empty-reference checks all pass.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode readObjectRefByteNode(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode node = new com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.header = readObjectHeaderNode(fis, ctx);
        node.flag = ByteUtils.readBytes((InputStream) fis, 1)[0];

        // property sets of type 22 and 23 carry no body to follow
        boolean needsParse = node.header != null && node.header.propertySet != null
                && 22 != PropertySetUtil.getPropertyCount(node.header.propertySet)
                && 23 != PropertySetUtil.getPropertyCount(node.header.propertySet);

        // The count test comes first, so a node failing it is never passed to the filter; a null
        // ctx passes the filter test, but the copy below then needs a non-null ctx.
        if (needsParse && (ctx == null || ctx.nodeFilter == null
                || true == ctx.nodeFilter.accept(node).booleanValue())) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference objInfoRef = node.reference;
            if (!objInfoRef.equals(ChunkReferences.EMPTY_REF) && !objInfoRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(objInfoRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext objInfoCtx = ctx.copy();
                objInfoCtx.position = objInfoRef.lower;
                objInfoCtx.length = objInfoRef.upper;
                node.body = readEncryptedNode(fis, objInfoCtx);
                channel.position(origPos);
            }
        }

        return node;
    }

    /**
     * Returns a new FlagNode without reading, matching type 184 in the node switches.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FlagNode createFlagNode() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.FlagNode();
    }

    /**
     * Reads the type 176 layout, a chunk reference then a 20-byte ExtendedGUID, following nothing.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode readReferenceGuidNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode node = new com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode();
        node.header = ByteUtils.readChunkReference(fis, ctx);
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * Reads the type 180 layout, one 20-byte ExtendedGUID.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode readGuidOnlyNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode node = new com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode();
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * Reads a 4-byte ObjectReference and a 4-byte index, 8 bytes, the same as each entry of the
     * refs loop in readArrayRecord.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectRef readObjectRef(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectRef node = new com.jallarix.OneNoteParser.model.OneStore.ObjectRef();
        node.ref = readIntEntry(fis);
        node.index = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Reads a 4-byte ObjectReference and a flag byte, 5 bytes, the same as each entry of the
     * entries loop in readArrayRecord.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode readArrayEntryNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode node = new com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode();
        node.value = readIntEntry(fis);
        node.flag = ByteUtils.readBytes((InputStream) fis, 1)[0];
        return node;
    }

    /**
     * Reads two 4-byte counts and a 4-byte Int32Node, then entryCount 5-byte entries and refCount
     * 8-byte refs. With entryCount 2 and refCount 1 it consumes 12 + 2 × 5 + 1 × 8 = 30 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ArrayRecord readArrayRecord(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ArrayRecord record = new com.jallarix.OneNoteParser.model.OneStore.ArrayRecord();
        record.entryCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        record.refCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        record.info = readIntValue(fis);
        // A count whose int value is negative makes this allocation throw
        // NegativeArraySizeException before any entry is read.
        record.entries = new com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode[record.entryCount];
        for (int i = 0; i < record.entryCount; i++) {
            com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode[] entries = record.entries;
            com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode entry = new com.jallarix.OneNoteParser.model.OneStore.ArrayEntryNode();
            entry.value = readIntEntry(fis);
            entry.flag = ByteUtils.readBytes((InputStream) fis, 1)[0];
            entries[i] = entry;
        }
        // The refs follow all entries in the stream, so both counts are read up front and the two
        // loops must run in this order.
        record.refs = new com.jallarix.OneNoteParser.model.OneStore.ObjectRef[record.refCount];
        for (int i = 0; i < record.refCount; i++) {
            com.jallarix.OneNoteParser.model.OneStore.ObjectRef[] refs = record.refs;
            com.jallarix.OneNoteParser.model.OneStore.ObjectRef ref = new com.jallarix.OneNoteParser.model.OneStore.ObjectRef();
            ref.ref = readIntEntry(fis);
            ref.index = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
            refs[i] = ref;
        }
        return record;
    }

    /**
     * Reads the type 132 layout: a chunk reference, isDefaultType() inline ArrayRecords, then one
     * ArrayRecord from the referenced chunk when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.DataNode readDataNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.DataNode node = new com.jallarix.OneNoteParser.model.OneStore.DataNode();
        FileChannel channel = fis.getChannel();
        node.type = ByteUtils.readChunkReference(fis, ctx);
        node.values = new com.jallarix.OneNoteParser.model.OneStore.ArrayRecord[(int) node.isDefaultType()];
        for (int i = 0; i < (int) node.isDefaultType(); i++) {
            node.values[i] = readArrayRecord(fis, ctx);
        }
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference dataRef = node.type;
            if (!dataRef.equals(ChunkReferences.EMPTY_REF) && !dataRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(dataRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext dataCtx = ctx.copy();
                dataCtx.position = dataRef.lower;
                dataCtx.length = dataRef.upper;
                node.value = readArrayRecord(fis, dataCtx);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads the type 66 layout: a chunk reference, an ObjectReference, an Int32Node and a 4-byte
     * count, then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry readObjectInfoEntry(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry node = new com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.child = readIntEntry(fis);
        node.info = readIntValue(fis);
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));

        if (ctx == null || ctx.nodeFilter == null
                || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference entryRef = node.reference;
            if (!entryRef.equals(ChunkReferences.EMPTY_REF)
                    && !entryRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(entryRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = entryRef.lower;
                parseContext.length = entryRef.upper;
                node.body = readEncryptedNode(fis, parseContext);
                channel.position(origPos);
            }
        }

        return node;
    }

    /**
     * Reads the type 65 layout: a chunk reference, an ObjectReference and a wrapped flag byte,
     * then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.DataStorageNode readDataStorageNode(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.DataStorageNode node = new com.jallarix.OneNoteParser.model.OneStore.DataStorageNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.child = readIntEntry(fis);
        com.jallarix.OneNoteParser.model.OneStore.OneByteNode oneByteNode = new com.jallarix.OneNoteParser.model.OneStore.OneByteNode();
        oneByteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
        node.flag = oneByteNode;
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference entryRef = node.reference;
            if (!entryRef.equals(ChunkReferences.EMPTY_REF) && !entryRef.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(entryRef.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = entryRef.lower;
                parseContext.length = entryRef.upper;
                node.body = readEncryptedNode(fis, parseContext);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads the type 8 layout, a chunk reference followed by a 20-byte ExtendedGUID, without
     * following the reference.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot readFileNodeListRoot(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot node = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot();
        node.header = ByteUtils.readChunkReference(fis, ctx);
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * Reads one 20-byte ExtendedGUID into an ExtendedGuidNode2, the type 12 layout.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2 readExtendedGuidNode2(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2 node = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2();
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * Reads one 20-byte ExtendedGUID into an ExtendedGuidNode, the type 4 layout.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode readExtendedGuidNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode node = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode();
        node.guid = readExtendedGuid(fis);
        return node;
    }

    /**
     * Parses an object group at the current position: a header id array, OsId arrays and ContextId
     * arrays read from fis, then a property value list read either from fis or from a decrypting
     * stream over it. Which path runs depends on three context flags; an encrypted group without
     * the means to decrypt it consumes no bytes at all.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer readEncryptedNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer container = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer();

        // ctx.dirty marks the group as encrypted; a null ctx counts as unencrypted, so the group
        // is then read in clear.
        boolean encrypted = ctx != null && ctx.dirty;
        // Decryption needs both hasName and flagged. Not encrypted: read, decrypting only if
        // doDecrypt. Encrypted with doDecrypt: read and decrypt. Encrypted without it: skip.
        boolean doDecrypt = ctx != null && ctx.hasName && ctx.flagged;

        // an encrypted group that cannot be decrypted is left empty
        if (!encrypted || doDecrypt) {
            // The group header is a 4-byte count and that many 4-byte ObjectReferences, so a count
            // of 2 takes 12 bytes.
            com.jallarix.OneNoteParser.model.OneStore.OsIdArray groupHeader = new com.jallarix.OneNoteParser.model.OneStore.OsIdArray();
            groupHeader.header = readCountNode(fis);
            groupHeader.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) groupHeader.getCount()];
            for (int i = 0; i < (int) groupHeader.getCount(); i++) {
                groupHeader.entries[i] = readIntEntry(fis);
            }
            // The header is attached before getHeaderSize() and getEntrySize() are called below,
            // and those two getters bound the OsId and ContextId loops.
            container.header = groupHeader;

            // Each OsId array has the same count-then-references layout as the header, read one
            // after another.
            container.osIds = new com.jallarix.OneNoteParser.model.OneStore.OsIdArray[(int) container.getHeaderSize()];
            for (int i = 0; i < (int) container.getHeaderSize(); i++) {
                com.jallarix.OneNoteParser.model.OneStore.OsIdArray[] osIds = container.osIds;
                com.jallarix.OneNoteParser.model.OneStore.OsIdArray os = new com.jallarix.OneNoteParser.model.OneStore.OsIdArray();
                os.header = readCountNode(fis);
                os.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) os.getCount()];
                for (int j = 0; j < (int) os.getCount(); j++) {
                    os.entries[j] = readIntEntry(fis);
                }
                osIds[i] = os;
            }

            // The ContextId arrays follow all OsId arrays in the same count-then-references
            // layout.
            container.contextIds = new com.jallarix.OneNoteParser.model.OneStore.ContextIdArray[(int) container.getEntrySize()];
            for (int i = 0; i < (int) container.getEntrySize(); i++) {
                com.jallarix.OneNoteParser.model.OneStore.ContextIdArray[] contextIds = container.contextIds;
                com.jallarix.OneNoteParser.model.OneStore.ContextIdArray ctxId = new com.jallarix.OneNoteParser.model.OneStore.ContextIdArray();
                ctxId.header = readCountNode(fis);
                ctxId.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) ctxId.getCount()];
                for (int j = 0; j < (int) ctxId.getCount(); j++) {
                    ctxId.entries[j] = readIntEntry(fis);
                }
                contextIds[i] = ctxId;
            }

            // stream starts as fis so the clear and decrypted paths share one readPropertyValues
            // call; the id arrays above are always read from fis directly, even when the property
            // values are decrypted.
            InputStream stream = fis;
            try {
                if (doDecrypt) {
                    try {
                        // A 4-byte length read from fis in clear comes before the encrypted bytes
                        // and sets the limit of the LimitedInputStream built over fis.
                        int decryptedContentLength = (int) ByteUtils.readLittleEndianLong(
                                ByteUtils.readBytes((InputStream) fis, 4));
                        // ctx is non-null whenever doDecrypt holds, but ctx.handler is
                        // dereferenced here too, so it must be set whenever hasName and flagged
                        // are both true.
                        stream = ctx.handler.decryptStream(new LimitedInputStream(fis, decryptedContentLength), ctx.name);
                        // The discarded leading bytes must be consumed before readPropertyValues,
                        // which expects the decrypted stream to start at the 2-byte property
                        // count.
                        ByteUtils.readBytes(stream, scratchBuffer.length);
                    } catch (OneNoteDecryptor.DecryptionException e) {
                        // The DecryptionException becomes a plain IOException, so callers handle a
                        // failed decryption the same way as a failed read.
                        throw new IOException("Decryption failed");
                    }
                }
                // The same reader handles both cases because readPropertyValues and its helpers
                // accept any InputStream.
                container.body = readPropertyValues(stream, ctx);
            } finally {
                // Only a stream created by the decryptor is closed; fis stays open because the
                // caller keeps reading from it after restoring its position.
                if (doDecrypt && stream != fis) {
                    stream.close();
                }
            }
        }

        // On the skipped path no bytes are consumed, so the returned container only has whatever
        // values a new ObjectGroupContainer starts with.
        return container;
    }

    /**
     * Reads a 4-byte count into an ArrayHeader; accepts any InputStream.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ArrayHeader readCountNode(InputStream stream) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ArrayHeader node = new com.jallarix.OneNoteParser.model.OneStore.ArrayHeader();
        node.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
        return node;
    }

    /**
     * Reads a 4-byte count and that many 4-byte ObjectReferences into a ContextIdArray, the same
     * layout as each ContextId array in readEncryptedNode.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ContextIdArray readContextIdArray(
            InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ContextIdArray array = new com.jallarix.OneNoteParser.model.OneStore.ContextIdArray();
        array.header = readCountNode(stream);
        array.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) array.getCount()];
        for (int i = 0; i < (int) array.getCount(); i++) {
            array.entries[i] = readIntEntry(stream);
        }
        return array;
    }

    /**
     * Reads the count-then-references layout into an OsIdArray, as readEncryptedNode does for the
     * group header.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.OsIdArray readGroupHeaderArray(
            InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.OsIdArray array = new com.jallarix.OneNoteParser.model.OneStore.OsIdArray();
        array.header = readCountNode(stream);
        array.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) array.getCount()];
        for (int i = 0; i < (int) array.getCount(); i++) {
            array.entries[i] = readIntEntry(stream);
        }
        return array;
    }

    /**
     * Reads the count-then-references layout into an OsIdArray, as readEncryptedNode does for each
     * OsId array.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.OsIdArray readOsIdArray(
            InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.OsIdArray array = new com.jallarix.OneNoteParser.model.OneStore.OsIdArray();
        array.header = readCountNode(stream);
        array.entries = new com.jallarix.OneNoteParser.model.OneStore.ObjectReference[(int) array.getCount()];
        for (int i = 0; i < (int) array.getCount(); i++) {
            array.entries[i] = readIntEntry(stream);
        }
        return array;
    }

    /**
     * Returns a new ExtraNode and consumes no bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ExtraNode createExtraNode() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ExtraNode();
    }

    /**
     * Reads a 4-byte property id from any InputStream, so it works on decrypted streams as well.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PropertyId readIntCountNode(InputStream stream) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.PropertyId value = new com.jallarix.OneNoteParser.model.OneStore.PropertyId();
        value.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
        return value;
    }

    /**
     * Reads a 2-byte count, that many 4-byte property ids, and then one value per id whose size
     * and shape come from the id's resolved property type. Values of type 16 and 17 recurse into
     * this method, so nesting depth follows the data. An id with no resolved type stops the value
     * loop, leaving the remaining slots null.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode readPropertyValues(
            InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode idList = new com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode();
        // The count is narrowed to short, so a stored count of 0xFFFF becomes -1 and the array
        // allocation below throws NegativeArraySizeException; counts up to 32767 behave normally.
        idList.count = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 2));
        // All ids are read before any value, so the values follow the id list as one contiguous
        // block in the same order.
        idList.prIds = new com.jallarix.OneNoteParser.model.OneStore.PropertyId[idList.count];
        for (int i = 0; i < idList.count; i++) {
            idList.prIds[i] = readIntCountNode(stream);
        }
        // data gets one slot per id; slots past a stopping point keep their default null.
        idList.data = new Object[idList.count];
        for (int i = 0; i < idList.count; i++) {
            Object value;
            // An index past the id array or a null id is treated like an unresolved type and ends
            // the loop.
            if (idList != null && idList.prIds != null && idList.prIds.length > i && idList.prIds[i] != null) {
                // PropertyTypes.typeOf maps the id to a type whose getInt() chooses how many bytes
                // the value takes.
                com.jallarix.OneNoteParser.model.OneStore.PropertyType type = PropertyTypes.typeOf(idList.prIds[i]);
                if (type == null) {
                    // A null type gives no way to know the value's size, so reading further would
                    // misalign every later value.
                    value = sentinel;
                } else {
                    // Value sizes by type: 3 is 1 byte, 4 is 2, types 5, 9, 11 and 13 are 4, 6 is
                    // 8, 7 is length-prefixed, 16 and 17 are nested lists, and every other type
                    // consumes nothing.
                    switch (type.getInt()) {
                        case 0:
                            // Types 0, 14 and 15 produce null without reading, the same as unknown
                            // codes in the default branch.
                            value = null;
                            break;
                        case 1:
                            // Types 1, 2, 8, 10 and 12 store a fresh EmptyChunkHelper and read no
                            // bytes.
                            value = createEmptyChunkHelper();
                            break;
                        case 2:
                            value = createEmptyChunkHelper();
                            break;
                        case 3:
                            // One signed byte, boxed as a Byte.
                            value = ByteUtils.readBytes(stream, 1)[0];
                            break;
                        case 4:
                            // Two bytes narrowed to short and boxed as a Short, so 0xFFFE is
                            // stored as -2.
                            value = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 2));
                            break;
                        case 5:
                            // Four bytes boxed as an Integer; types 9, 11 and 13 read the same
                            // way.
                            value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            break;
                        case 6:
                            // Eight bytes boxed as a Long with no narrowing.
                            value = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 8));
                            break;
                        case 7:
                            {
                                // A 4-byte size followed by that many bytes, so a size of 3
                                // consumes 7 bytes; a negative size is passed to readBytes as is.
                                com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock bytes = new com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock();
                                value = bytes;
                                bytes.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                                bytes.data = ByteUtils.readBytes(stream, bytes.size);
                                break;
                            }
                        case 8:
                            value = createEmptyChunkHelper();
                            break;
                        case 9:
                            value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            break;
                        case 10:
                            value = createEmptyChunkHelper();
                            break;
                        case 11:
                            value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            break;
                        case 12:
                            value = createEmptyChunkHelper();
                            break;
                        case 13:
                            value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            break;
                        case 14:
                            value = null;
                            break;
                        case 15:
                            value = null;
                            break;
                        case 16:
                            {
                                // Type 16 reads a 4-byte count, that many 4-byte ids, then that
                                // many nested property lists; with a count of 2 it reads 4 + 8
                                // bytes of header before the two lists. readPropertyList builds
                                // the same structure.
                                com.jallarix.OneNoteParser.model.OneStore.PropertyListNode array = new com.jallarix.OneNoteParser.model.OneStore.PropertyListNode();
                                value = array;
                                array.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                                array.propertyIds = new com.jallarix.OneNoteParser.model.OneStore.PropertyId[(int) array.getCount()];
                                for (int j = 0; j < (int) array.getCount(); j++) {
                                    array.propertyIds[j] = readIntCountNode(stream);
                                }
                                array.lists = new com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode[array.count];
                                for (int j = 0; j < array.count; j++) {
                                    // Each nested list is a full readPropertyValues call on the
                                    // same stream, so its own count, ids and values are consumed
                                    // before the next list starts.
                                    array.lists[j] = readPropertyValues(stream, ctx);
                                }
                                break;
                            }
                        case 17:
                            // Type 17 holds exactly one nested property list, read by recursion on
                            // the same stream.
                            value = readPropertyValues(stream, ctx);
                            break;
                        default:
                            value = null;
                            break;
                    }
                }
            } else {
                value = sentinel;
            }
            // The sentinel ends the loop before being stored, so the stream is left positioned
            // right after the last readable value, and later slots and bytes go unread.
            if (sentinel == value) {
                break;
            }
            // Only resolved values, including null ones, reach the array.
            idList.data[i] = value;
        }
        return idList;
    }

    /**
     * Returns a new EmptyRecord and consumes no bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.EmptyRecord createEmptyRecord() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.EmptyRecord();
    }

    /**
     * Returns a new ParseContext, the same default that readObjectHeader falls back to when its
     * caller passes none.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ParseContext createParseContext() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.ParseContext();
    }

    /**
     * Reads the type 197 layout: a chunk reference, a 9-byte declaration, a 4-byte count and a
     * 16-byte md5Hash, then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject readGuidCompositeStoreObject(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject node = new com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.declaration = readTypedRef(fis, ctx);
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        node.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(cr.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                parseContext.length = cr.upper;
                node.body = readEncryptedNode(fis, parseContext);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Reads the type 196 layout: a chunk reference, a 9-byte declaration, a 1-byte type code and a
     * 16-byte md5Hash, then the referenced object group when accepted.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.Md5HashNode readGuidObjectDataEntry(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.Md5HashNode node = new com.jallarix.OneNoteParser.model.OneStore.Md5HashNode();
        FileChannel channel = fis.getChannel();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        node.declaration = readTypedRef(fis, ctx);
        node.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
        node.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
        if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(node).booleanValue()) {
            com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = node.reference;
            if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                long origPos = channel.position();
                channel.position(cr.lower);
                com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                parseContext.position = cr.lower;
                parseContext.length = cr.upper;
                node.body = readEncryptedNode(fis, parseContext);
                channel.position(origPos);
            }
        }
        return node;
    }

    /**
     * Returns a new PlaceholderNode without reading, matching type 28 in the node switches.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PlaceholderNode createPlaceholder() throws IOException {
        return new com.jallarix.OneNoteParser.model.OneStore.PlaceholderNode();
    }

    /**
     * Reads the type 16 layout, a single chunk reference that is stored but not followed.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode readFileNodeListRoot2(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode node = new com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode();
        node.reference = ByteUtils.readChunkReference(fis, ctx);
        return node;
    }

    /**
     * Reads the type 20 layout, a 20-byte ExtendedGUID and a 4-byte value, 24 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidIntNode readGuidIntNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidIntNode node = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
        node.guid = readExtendedGuid(fis);
        node.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Reads the type 27 layout, 54 bytes in the fixed order of two ExtendedGUIDs, timestamp, count
     * and short value.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.CompactNode readCompactNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.CompactNode dto = new com.jallarix.OneNoteParser.model.OneStore.CompactNode();

        dto.first = readExtendedGuid(fis);
        dto.second = readExtendedGuid(fis);
        dto.timestamp = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
        dto.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        dto.shortValue = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));

        return dto;
    }

    /**
     * Reads the type 30 layout, 46 bytes ending with a 2-byte encryption type code mapped through
     * findEnumByInt.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode readEncryptionFlagNode(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode dto = new com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode();

        dto.first = readExtendedGuid(fis);
        dto.second = readExtendedGuid(fis);
        dto.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        dto.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));

        return dto;
    }

    /**
     * Reads the type 31 layout, the type 30 fields followed by a third ExtendedGUID, 66 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode readGuidTripleNode(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode result = new com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode();
        result.first = readExtendedGuid(fis);
        result.second = readExtendedGuid(fis);
        result.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        result.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));
        result.third = readExtendedGuid(fis);
        return result;
    }

    /**
     * Reads the type 93 layout, a 4-byte count between two ExtendedGUIDs, 44 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidObject readGuidObject(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidObject dto = new com.jallarix.OneNoteParser.model.OneStore.GuidObject();

        dto.guid = readExtendedGuid(fis);
        dto.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        dto.extendedGuid = readExtendedGuid(fis);

        return dto;
    }

    /**
     * Reads the type 92 layout, an ExtendedGUID and a 4-byte count, 24 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase readGuidRecordBase(
            FileInputStream fis, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase dto = new com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase();

        dto.guid = readExtendedGuid(fis);
        dto.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));

        return dto;
    }

    /**
     * Reads the type 89 layout, a 4-byte ObjectReference and a 4-byte count, 8 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode readReferenceCountNode(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode node = new com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode();
        node.reference = readIntEntry(fis);
        node.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Reads the type 90 layout into a GuidIntNode, an ExtendedGUID and a 4-byte value, 24 bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.GuidIntNode readDataObjectReference(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.GuidIntNode node = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
        node.guid = readExtendedGuid(fis);
        node.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return node;
    }

    /**
     * Reads a 4-byte size and then as many raw bytes as getSize() reports for it; the bytes are
     * kept uninterpreted, so a set of 10 bytes consumes 14.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PropertySet readPropertySet(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.PropertySet propertySet = new com.jallarix.OneNoteParser.model.OneStore.PropertySet();
        propertySet.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        propertySet.data = ByteUtils.readBytes((InputStream) fis, (int) propertySet.getSize());
        return propertySet;
    }

    /**
     * Reads one 8-byte transaction entry, start then end, the same layout as each iteration of
     * readTransactionLogFragment.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.StreamRange readTransactionEntry(FileInputStream fis) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.StreamRange entry = new com.jallarix.OneNoteParser.model.OneStore.StreamRange();
        entry.start = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        entry.end = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
        return entry;
    }

    /**
     * Reads a transaction log chunk whose size comes from ctx.length, so ctx must be non-null and
     * positioned at the chunk start; returns the entries and the reference to the next fragment.
     */
    public static com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment readTransactionLogFragment(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment fragment = new com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment();
        // 8-byte entries fill the chunk, followed by a 12-byte reference to the next fragment
        fragment.count = (ctx.length - 12L) / 8L;
        // A chunk length of 100 gives (100 - 12) / 8 = 11 entries. Division truncates toward zero,
        // so a length of 19 gives 0 entries; below 5 the count is negative and this allocation
        // throws NegativeArraySizeException.
        fragment.entries = new com.jallarix.OneNoteParser.model.OneStore.StreamRange[(int) fragment.count];
        for (int i = 0; i < (int) fragment.count; i++) {
            com.jallarix.OneNoteParser.model.OneStore.StreamRange[] entries = fragment.entries;
            com.jallarix.OneNoteParser.model.OneStore.StreamRange entry = new com.jallarix.OneNoteParser.model.OneStore.StreamRange();
            entry.start = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
            entry.end = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
            entries[i] = entry;
        }
        // The 12-byte next reference comes after the entries, so for a length of 100 the fragment
        // consumes 88 + 12 = 100 bytes exactly.
        fragment.next = readLongAndInt(fis);
        return fragment;
    }

    /**
     * Reads the type 16 value layout on its own: a 4-byte count, that many 4-byte ids, then that
     * many nested property lists through readPropertyValues.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.PropertyListNode readPropertyList(
            InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.PropertyListNode array = new com.jallarix.OneNoteParser.model.OneStore.PropertyListNode();
        array.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
        array.propertyIds = new com.jallarix.OneNoteParser.model.OneStore.PropertyId[(int) array.getCount()];
        for (int i = 0; i < (int) array.getCount(); i++) {
            array.propertyIds[i] = readIntCountNode(stream);
        }
        array.lists = new com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode[array.count];
        for (int i = 0; i < array.count; i++) {
            array.lists[i] = readPropertyValues(stream, ctx);
        }
        return array;
    }

    /**
     * Reads the type 7 value layout on its own, a 4-byte size followed by that many bytes.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock readByteArray(InputStream stream) throws IOException {
        com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock block = new com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock();
        block.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
        block.data = ByteUtils.readBytes(stream, block.size);
        return block;
    }

    /**
     * Parses the body of a node whose flag word the caller has already read into fileNode, using
     * the same type switch and layouts as readObjectHeader. It uses the caller's ctx directly,
     * without a per-node copy holding decoded storage bits, and returns the parsed node itself
     * rather than wrapping it in a children array.
     */
    private static com.jallarix.OneNoteParser.model.OneStore.StoreNode readStoreNode(FileInputStream fis,
            com.jallarix.OneNoteParser.model.OneStore.FileNode fileNode, com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx)
            throws IOException {
        // The type comes from fileNode's stored flags, so the caller must have read the flag word
        // before calling.
        int nodeType = FileNodeTypes.typeOf(fileNode);
        // As in readObjectHeader, the four-bit mask keeps the reference type in range 0 to 15
        // despite the sign extension of >>.
        com.jallarix.OneNoteParser.model.OneStore.ReferenceType2 refType = (com.jallarix.OneNoteParser.model.OneStore.ReferenceType2) com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.getByInt(fileNode.flags
                >> 27 & 0xf);
        com.jallarix.OneNoteParser.model.OneStore.StoreNode node;
        switch (nodeType) {
            case 4:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode guidNode = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode();
                    node = guidNode;
                    guidNode.guid = readExtendedGuid(fis);
                    break;
                }
            case 8:
                {
                    com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot listRoot = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot();
                    node = listRoot;
                    listRoot.header = ByteUtils.readChunkReference(fis, ctx);
                    listRoot.guid = readExtendedGuid(fis);
                    break;
                }
            case 12:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2 guidNode2 = new com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode2();
                    node = guidNode2;
                    guidNode2.guid = readExtendedGuid(fis);
                    break;
                }
            case 16:
                {
                    com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode listRoot2 = new com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode();
                    node = listRoot2;
                    listRoot2.reference = ByteUtils.readChunkReference(fis, ctx);
                    break;
                }
            case 20:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidIntNode guidIntNode = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
                    node = guidIntNode;
                    guidIntNode.guid = readExtendedGuid(fis);
                    guidIntNode.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 27:
                {
                    com.jallarix.OneNoteParser.model.OneStore.CompactNode compactNode = new com.jallarix.OneNoteParser.model.OneStore.CompactNode();
                    node = compactNode;
                    compactNode.first = readExtendedGuid(fis);
                    compactNode.second = readExtendedGuid(fis);
                    compactNode.timestamp = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                    compactNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    compactNode.shortValue = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2));
                    break;
                }
            case 28:
                node = new com.jallarix.OneNoteParser.model.OneStore.PlaceholderNode();
                break;
            case 30:
                {
                    com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode flagNode = new com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode();
                    node = flagNode;
                    flagNode.first = readExtendedGuid(fis);
                    flagNode.second = readExtendedGuid(fis);
                    flagNode.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    flagNode.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                            (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));
                    break;
                }
            case 31:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode tripleNode = new com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode();
                    tripleNode.first = readExtendedGuid(fis);
                    tripleNode.second = readExtendedGuid(fis);
                    tripleNode.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    tripleNode.encryptionType = IntEnumUtil.findEnumByInt(com.jallarix.OneNoteParser.model.OneStore.EncryptionType.class,
                            (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 2)));
                    tripleNode.third = readExtendedGuid(fis);
                    node = tripleNode;
                    break;
                }
            case 33:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ByteNode byteNode = new com.jallarix.OneNoteParser.model.OneStore.ByteNode();
                    node = byteNode;
                    byteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    break;
                }
            case 34:
                node = new com.jallarix.OneNoteParser.model.OneStore.EmptyNode();
                break;
            case 36:
                {
                    com.jallarix.OneNoteParser.model.OneStore.IntGuidNode intGuidNode = new com.jallarix.OneNoteParser.model.OneStore.IntGuidNode();
                    node = intGuidNode;
                    intGuidNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    intGuidNode.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                    break;
                }
            case 37:
                {
                    com.jallarix.OneNoteParser.model.OneStore.IntPairNode pair = new com.jallarix.OneNoteParser.model.OneStore.IntPairNode();
                    node = pair;
                    pair.begin = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    pair.end = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 38:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader groupHeader = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader();
                    node = groupHeader;
                    groupHeader.objectCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    groupHeader.groupCount = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    groupHeader.extra = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 40:
                node = new com.jallarix.OneNoteParser.model.OneStore.ZeroSizeNode();
                break;
            case 45:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode refByteNode = new com.jallarix.OneNoteParser.model.OneStore.ObjectRefByteNode();
                    FileChannel channel = fis.getChannel();
                    refByteNode.reference = ByteUtils.readChunkReference(fis, ctx);
                    refByteNode.header = readObjectHeaderNode(fis, ctx);
                    refByteNode.flag = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    // property sets of type 22 and 23 carry no body to follow
                    boolean needsParse = refByteNode.header != null && refByteNode.header.propertySet != null
                            && 22 != PropertySetUtil.getPropertyCount(refByteNode.header.propertySet)
                            && 23 != PropertySetUtil.getPropertyCount(refByteNode.header.propertySet);
                    if (needsParse && (ctx == null || ctx.nodeFilter == null
                            || true == ctx.nodeFilter.accept(refByteNode).booleanValue())) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refByteNode.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            // Unlike readObjectHeader, a null ctx is not replaced here, so
                            // following a reference from this method needs a non-null ctx; the
                            // same holds for every case below that calls ctx.copy().
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            refByteNode.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = refByteNode;
                    break;
                }
            case 46:
                {
                    com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode refNode = new com.jallarix.OneNoteParser.model.OneStore.Int32ReferenceNode();
                    FileChannel channel = fis.getChannel();
                    refNode.reference = ByteUtils.readChunkReference(fis, ctx);
                    refNode.header = readObjectHeaderNode(fis, ctx);
                    refNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(refNode).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refNode.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            refNode.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = refNode;
                    break;
                }
            case 65:
                {
                    com.jallarix.OneNoteParser.model.OneStore.DataStorageNode storageNode = new com.jallarix.OneNoteParser.model.OneStore.DataStorageNode();
                    FileChannel channel = fis.getChannel();
                    storageNode.reference = ByteUtils.readChunkReference(fis, ctx);
                    storageNode.child = readIntEntry(fis);
                    com.jallarix.OneNoteParser.model.OneStore.OneByteNode oneByteNode = new com.jallarix.OneNoteParser.model.OneStore.OneByteNode();
                    oneByteNode.value = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    storageNode.flag = oneByteNode;
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(storageNode).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = storageNode.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            storageNode.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = storageNode;
                    break;
                }
            case 66:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry infoEntry = new com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry();
                    FileChannel channel = fis.getChannel();
                    infoEntry.reference = ByteUtils.readChunkReference(fis, ctx);
                    infoEntry.child = readIntEntry(fis);
                    infoEntry.info = readIntValue(fis);
                    infoEntry.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(infoEntry).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = infoEntry.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            infoEntry.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = infoEntry;
                    break;
                }
            case 89:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode countNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode();
                    node = countNode;
                    countNode.reference = readIntEntry(fis);
                    countNode.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 90:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidIntNode dataRef = new com.jallarix.OneNoteParser.model.OneStore.GuidIntNode();
                    node = dataRef;
                    dataRef.guid = readExtendedGuid(fis);
                    dataRef.value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 92:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase guidRecord = new com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase();
                    node = guidRecord;
                    guidRecord.guid = readExtendedGuid(fis);
                    guidRecord.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    break;
                }
            case 93:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidObject guidObject = new com.jallarix.OneNoteParser.model.OneStore.GuidObject();
                    node = guidObject;
                    guidObject.guid = readExtendedGuid(fis);
                    guidObject.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    guidObject.extendedGuid = readExtendedGuid(fis);
                    break;
                }
            case 114:
                {
                    com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk listChunk = new com.jallarix.OneNoteParser.model.OneStore.PropertyListChunk();
                    node = listChunk;
                    listChunk.objectReference = readIntEntry(fis);
                    listChunk.objectGroup = readShortPair(fis, ctx);
                    listChunk.flags = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    listChunk.propertySet = readPropertySet(fis);
                    listChunk.childPropertySet = readPropertySet(fis);
                    // Here ctx can be null, in which case allocation is left null.
                    listChunk.allocation = ctx != null ? ctx.copy() : null;
                    break;
                }
            case 115:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode groupNode = new com.jallarix.OneNoteParser.model.OneStore.ObjectGroupNode();
                    node = groupNode;
                    groupNode.objectReference = readIntEntry(fis);
                    groupNode.objectGroup = readShortPair(fis, ctx);
                    groupNode.flags = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    groupNode.propertySet = readPropertySet(fis);
                    groupNode.childPropertySet = readPropertySet(fis);
                    groupNode.allocation = ctx != null ? ctx.copy() : null;
                    break;
                }
            case 124:
                {
                    com.jallarix.OneNoteParser.model.OneStore.BlobRefNode blobRef = new com.jallarix.OneNoteParser.model.OneStore.BlobRefNode();
                    FileChannel channel = fis.getChannel();
                    blobRef.reference = ByteUtils.readChunkReference(fis, ctx);
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(blobRef).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = blobRef.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            com.jallarix.OneNoteParser.model.OneStore.BlobData blobData = new com.jallarix.OneNoteParser.model.OneStore.BlobData();
                            blobData.length = parseContext.length - 8L;
                            blobData.key = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                            blobData.data = ByteUtils.readBytes((InputStream) fis, (int) blobData.length);
                            blobRef.blob = blobData;
                            channel.position(origPos);
                        }
                    }
                    node = blobRef;
                    break;
                }
            case 132:
                {
                    com.jallarix.OneNoteParser.model.OneStore.DataNode dataNode = new com.jallarix.OneNoteParser.model.OneStore.DataNode();
                    FileChannel channel = fis.getChannel();
                    dataNode.type = ByteUtils.readChunkReference(fis, ctx);
                    dataNode.values = new com.jallarix.OneNoteParser.model.OneStore.ArrayRecord[(int) dataNode.isDefaultType()];
                    for (int j = 0; j < (int) dataNode.isDefaultType(); j++) {
                        dataNode.values[j] = readArrayRecord(fis, ctx);
                    }
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(dataNode).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = dataNode.type;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            dataNode.value = readArrayRecord(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = dataNode;
                    break;
                }
            case 140:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode guidRefNode = new com.jallarix.OneNoteParser.model.OneStore.GuidReferenceNode();
                    node = guidRefNode;
                    guidRefNode.guid = readExtendedGuid(fis);
                    break;
                }
            case 144:
                {
                    com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk listChunk = new com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk();
                    node = listChunk;
                    listChunk.header = ByteUtils.readChunkReference(fis, ctx);
                    break;
                }
            case 148:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode blockNode = new com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode();
                    FileChannel channel = fis.getChannel();
                    blockNode.reference = ByteUtils.readChunkReference(fis, ctx);
                    blockNode.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(blockNode).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = blockNode.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock extHeader = new com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock();
                            extHeader.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                            extHeader.length = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                            extHeader.flag = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                            extHeader.offset = ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 8));
                            int extLen = (int) extHeader.length;
                            extHeader.range = new LongRange(fis.getChannel().position(), extLen);
                            extHeader.trailer = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                            blockNode.block = extHeader;
                            channel.position(origPos);
                        }
                    }
                    node = blockNode;
                    break;
                }
            case 164:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry dataEntry = new com.jallarix.OneNoteParser.model.OneStore.ObjectDataEntry();
                    FileChannel channel = fis.getChannel();
                    dataEntry.reference = ByteUtils.readChunkReference(fis, ctx);
                    dataEntry.declaration = readTypedRef(fis, ctx);
                    dataEntry.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(dataEntry).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = dataEntry.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            dataEntry.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = dataEntry;
                    break;
                }
            case 165:
                {
                    com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject composite = new com.jallarix.OneNoteParser.model.OneStore.CompositeStoreObject();
                    FileChannel channel = fis.getChannel();
                    composite.reference = ByteUtils.readChunkReference(fis, ctx);
                    composite.declaration = readTypedRef(fis, ctx);
                    composite.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(composite).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = composite.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            composite.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = composite;
                    break;
                }
            case 176:
                {
                    com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode refGuidNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode();
                    node = refGuidNode;
                    refGuidNode.header = ByteUtils.readChunkReference(fis, ctx);
                    refGuidNode.guid = readExtendedGuid(fis);
                    break;
                }
            case 180:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode guidOnly = new com.jallarix.OneNoteParser.model.OneStore.GuidOnlyNode();
                    node = guidOnly;
                    guidOnly.guid = readExtendedGuid(fis);
                    break;
                }
            case 184:
                node = new com.jallarix.OneNoteParser.model.OneStore.FlagNode();
                break;
            case 194:
                {
                    com.jallarix.OneNoteParser.model.OneStore.DataObjectReference guidBody = new com.jallarix.OneNoteParser.model.OneStore.DataObjectReference();
                    FileChannel channel = fis.getChannel();
                    guidBody.reference = ByteUtils.readChunkReference(fis, ctx);
                    guidBody.guid = ByteUtils.readGuid(ByteUtils.readBytes((InputStream) fis, 16));
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(guidBody).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidBody.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            guidBody.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = guidBody;
                    break;
                }
            case 196:
                {
                    com.jallarix.OneNoteParser.model.OneStore.Md5HashNode guidEntry = new com.jallarix.OneNoteParser.model.OneStore.Md5HashNode();
                    FileChannel channel = fis.getChannel();
                    guidEntry.reference = ByteUtils.readChunkReference(fis, ctx);
                    guidEntry.declaration = readTypedRef(fis, ctx);
                    guidEntry.typeCode = ByteUtils.readBytes((InputStream) fis, 1)[0];
                    guidEntry.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(guidEntry).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidEntry.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            guidEntry.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = guidEntry;
                    break;
                }
            case 197:
                {
                    com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject guidComposite = new com.jallarix.OneNoteParser.model.OneStore.GuidCompositeStoreObject();
                    FileChannel channel = fis.getChannel();
                    guidComposite.reference = ByteUtils.readChunkReference(fis, ctx);
                    guidComposite.declaration = readTypedRef(fis, ctx);
                    guidComposite.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes((InputStream) fis, 4));
                    guidComposite.md5Hash = ByteUtils.readBytes((InputStream) fis, 16);
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(guidComposite).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = guidComposite.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            guidComposite.body = readEncryptedNode(fis, parseContext);
                            channel.position(origPos);
                        }
                    }
                    node = guidComposite;
                    break;
                }
            case 255:
                node = new com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode();
                break;
            default:
                if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.NoReference) {
                    node = new com.jallarix.OneNoteParser.model.OneStore.NullNode();
                    break;
                }
                if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.ReferenceData) {
                    com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode refDataNode = new com.jallarix.OneNoteParser.model.OneStore.ReferenceDataNode();
                    FileChannel channel = fis.getChannel();
                    refDataNode.reference = ByteUtils.readChunkReference(fis, ctx);
                    if (ctx == null || ctx.nodeFilter == null || true == ctx.nodeFilter.accept(refDataNode).booleanValue()) {
                        com.jallarix.OneNoteParser.model.OneStore.ChunkReference cr = refDataNode.reference;
                        if (!cr.equals(ChunkReferences.EMPTY_REF) && !cr.equals(ChunkReferences.NULL_REF)) {
                            long origPos = channel.position();
                            channel.position(cr.lower);
                            com.jallarix.OneNoteParser.model.OneStore.ParseContext parseContext = ctx.copy();
                            parseContext.position = cr.lower;
                            parseContext.length = cr.upper;
                            com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock dataBlock = new com.jallarix.OneNoteParser.model.OneStore.BinaryDataBlock();
                            dataBlock.size = parseContext.length;
                            dataBlock.data = ByteUtils.readBytes((InputStream) fis, (int) dataBlock.size);
                            refDataNode.data = dataBlock;
                            channel.position(origPos);
                        }
                    }
                    node = refDataNode;
                    break;
                }
                if (refType == com.jallarix.OneNoteParser.model.OneStore.ReferenceType2.ReferenceFileNodeList) {
                    com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList fileNodeList = new com.jallarix.OneNoteParser.model.OneStore.RootFileNodeList();
                    node = fileNodeList;
                    fileNodeList.header = ByteUtils.readChunkReference(fis, ctx);
                    break;
                }
                // As in readObjectHeader, an unrecognised type and reference type return null
                // after consuming only the fields already read.
                node = null;
                break;
        }
        // The returned node is the only result; the stream sits just past its fields.
        return node;
    }

    /**
     * Resolves a single property value at index using the same type table as readPropertyValues.
     * It returns the sentinel instead of throwing when idList is null, the index is past the id
     * array, the id is null or its type is unknown, so the caller must compare the result with
     * sentinel before storing it.
     */
    private static Object readPropertyValue(InputStream stream, com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode idList, int index,
            com.jallarix.OneNoteParser.model.OneStore.ParseContext ctx) throws IOException {
        Object value;
        // Each guard avoids an exception: a null list, a null id array, an index at or past its
        // length, or a null id all lead to the sentinel.
        if (idList != null && idList.prIds != null && idList.prIds.length > index && idList.prIds[index] != null) {
            com.jallarix.OneNoteParser.model.OneStore.PropertyType type = PropertyTypes.typeOf(idList.prIds[index]);
            if (type == null) {
                value = sentinel;
            } else {
                switch (type.getInt()) {
                    case 0:
                        value = null;
                        break;
                    case 1:
                        value = createEmptyChunkHelper();
                        break;
                    case 2:
                        value = createEmptyChunkHelper();
                        break;
                    case 3:
                        value = ByteUtils.readBytes(stream, 1)[0];
                        break;
                    case 4:
                        value = (short) (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 2));
                        break;
                    case 5:
                        value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                        break;
                    case 6:
                        value = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 8));
                        break;
                    case 7:
                        {
                            com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock bytes = new com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock();
                            value = bytes;
                            bytes.size = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            bytes.data = ByteUtils.readBytes(stream, bytes.size);
                            break;
                        }
                    case 8:
                        value = createEmptyChunkHelper();
                        break;
                    case 9:
                        value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                        break;
                    case 10:
                        value = createEmptyChunkHelper();
                        break;
                    case 11:
                        value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                        break;
                    case 12:
                        value = createEmptyChunkHelper();
                        break;
                    case 13:
                        value = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                        break;
                    case 14:
                        value = null;
                        break;
                    case 15:
                        value = null;
                        break;
                    case 16:
                        {
                            com.jallarix.OneNoteParser.model.OneStore.PropertyListNode array = new com.jallarix.OneNoteParser.model.OneStore.PropertyListNode();
                            value = array;
                            array.count = (int) ByteUtils.readLittleEndianLong(ByteUtils.readBytes(stream, 4));
                            array.propertyIds = new com.jallarix.OneNoteParser.model.OneStore.PropertyId[(int) array.getCount()];
                            for (int j = 0; j < (int) array.getCount(); j++) {
                                array.propertyIds[j] = readIntCountNode(stream);
                            }
                            array.lists = new com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode[array.count];
                            for (int j = 0; j < array.count; j++) {
                                // Nested lists go through readPropertyValues rather than this
                                // method, so each one reads its own count and id block before its
                                // values.
                                array.lists[j] = readPropertyValues(stream, ctx);
                            }
                            break;
                        }
                    case 17:
                        value = readPropertyValues(stream, ctx);
                        break;
                    default:
                        value = null;
                        break;
                }
            }
        } else {
            value = sentinel;
        }
        return value;
    }
}
