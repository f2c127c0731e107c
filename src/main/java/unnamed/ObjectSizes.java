package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.OffsetRecord;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

public final class ObjectSizes {

    public static long getOffset(OffsetRecord obj){
        return obj.offset;
    }

    public static void setOffset(ParseContext context, OffsetRecord obj){
        // Offset is set to eight less than the context's current length.
        obj.offset = (context.length - 8);
    }
}
