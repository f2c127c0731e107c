/*
 * Static readers that interpret a ByteArrayBlock's data as a GUID or as text, and derive offsets
 * from its size field.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class BlockReader
{
    public static long getOffset(ByteArrayBlock block)
    {
        return block.size;
    }

    public static long getEndOffset(ByteArrayBlock block)
    {
        // Four past getOffset's value: a size of 16 gives 20.
        return block.size + 4;
    }

    public static UUID getUuid(ByteArrayBlock block)
    {
        return ByteUtils.readGuid(block.data);
    }

    /**
     * Decodes the whole data array; the catch only rethrows as unchecked, since every Java runtime
     * must support UTF-8.
     */
    public static String getUtf8String(ByteArrayBlock block)
    {
        try
        {
            return new String(block.data, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException("Unsupported encoding!");
        }
    }

    /**
     * Reads the bytes as little-endian UTF-16, two bytes per code unit.
     */
    public static String getUtf16String(ByteArrayBlock block)
    {
        try
        {
            return new String(block.data, "UTF-16LE");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException("Unsupported encoding!");
        }
    }
}
