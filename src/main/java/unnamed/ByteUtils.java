package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;

/**
 * Low-level reading helpers for OneStore files.
 */
public final class ByteUtils {

    public static LongRange openAt(FileInputStream fis, int length) throws IOException {
        return new LongRange(fis.getChannel().position(), length);
    }

    /**
     * Reads len bytes from the stream and returns them as a byte array. Reaching EOF first
     * throws EOFException.
     *
     * @param io The stream to read from.
     * @param len The number of bytes to read.
     * @return The byte array containing the given number of bytes.
     * @throws IOException
     */
    public static byte[] readBytes(InputStream io, int len) throws IOException {
        byte[] buf = new byte[len];

        if (len > 0) {
            int offset = buf.length;
            int need = buf.length;
            do {
                int read = io.read(buf, offset - need, need);
                if (read < 0) {
                    throw new EOFException("Unexpected end of file: " + (len - need) + " of " + len + " bytes read");
                }
                need -= read;
            } while(need > 0);
        }
        return buf;
    }

    /**
     * Converts a GUID stored in its little-endian binary form into a UUID.
     *
     * @param buf The 16 bytes of the GUID.
     * @return The GUID as a UUID.
     */
    public static UUID readGuid(byte[] buf) {
        long msb = 0;

        for (int i = 3; i >= 0; --i) {
            msb <<= 8;
            msb |= (buf[i] & 0xFF);
        }

        for (int i = 5; i >= 4; --i) {
            msb <<= 8;
            msb |= (buf[i] & 0xFF);
        }

        for (int i = 7; i >= 6; --i) {
            msb <<= 8;
            msb |= (buf[i] & 0xFF);
        }

        long lsb = 0;

        for (int i = 8; i < 16; i++) {
            lsb <<= 8;
            lsb |= (buf[i] & 0xFF);
        }

        return new UUID(msb, lsb);
    }

    /**
     * Returns the unsigned integer encoded in little-endian order by the given bytes.
     *
     * @param buf
     * @returns The integer represented by the little-endian encoded bytes.
     */
    public static long readLittleEndianLong(byte[] buf) {
        long result = 0;
        int shift = 0;
        for (int i = 0; i < buf.length; i++) {
            result += ((long) (buf[i] & 0xFF) << shift);
            shift += Byte.SIZE;
            shift = (short) shift;
        }

        return result;
    }

    /**
     * Reads a signed big-endian integer of the given size.
     *
     * @param data Big-endian encoded bytes of the integer.
     * @param offset Index of the first byte of the integer.
     * @param size The number of bytes to read.
     * @return The integer representation of the encoded bytes.
     */
    private static int readBigEndianInt(byte[] data, int offset, int size) {
        int value = (data[offset] & 0x80) != 0 ? Integer.MAX_VALUE : 0;
        for (int i = 0; i < size; i++, offset++) {
            value = (value << 8) + (data[offset] & 0xFF);
        }
        return value;
    }

    public static byte[] intToLittleEndianBytes(int value, int size) {
        byte[] buf = new byte[size];
        for (int i = 0; i < size; i++) {
            buf[i] = (byte) ((value >> (i * Byte.SIZE)) & 0xFF);
        }
        return buf;
    }

    public static ChunkReference readChunkReference(FileInputStream fis, ParseContext context) throws IOException {
        ChunkReference chunkReference = new ChunkReference();

        FileChannel fc = fis.getChannel();
        String start = "Start | FileNodeChunkReference | " + fc.position();

        switch(context.storage) {
            case Compressed2:
                chunkReference.lower = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 2));
                chunkReference.lower *= 8; // compressed values count units of 8
                break;
            case Compressed4:
                chunkReference.lower = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 4));
                chunkReference.lower *= 8; // compressed values count units of 8
                break;
            case Uncompressed4:
                chunkReference.lower = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 4));
                break;
            case Uncompressed8:
                chunkReference.lower = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 8));
                break;
            default:
                throw new IndexOutOfBoundsException("Unknown stp format");
        }

        switch (context.revisionStore) {
            case Compressed1:
                chunkReference.upper = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 1));
                chunkReference.upper *= 8; // compressed values count units of 8
                break;
            case Compressed2:
                chunkReference.upper = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 2));
                chunkReference.upper *= 8; // compressed values count units of 8
                break;
            case Uncompressed4:
                chunkReference.upper = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 4));
                break;
            case Uncompressed8:
                chunkReference.upper = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(fis, 8));
                break;
            default:
                throw new IndexOutOfBoundsException("Unknown cb format");
        }

        String end = "End | FileNodeChunkReference | " + fc.position();

        return chunkReference;
    }
}
