/*
 * Reads and sets a blob's length field.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.BlobData;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

public final class ObjectSizes {

    public static long getOffset(BlobData obj){
        return obj.length;
    }

    public static void setOffset(ParseContext context, BlobData obj){
        // Takes the context length less eight, so a context length of 20 stores 12.
        obj.length = (context.length - 8);
    }
}
