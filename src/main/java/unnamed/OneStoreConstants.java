package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileChunkReference;

public final class OneStoreConstants {
    /**
     * A fragment ends with a 12-byte reference to the next fragment and an 8-byte magic.
     */
    public static final long FOOTER_SIZE = 20L;

    /**
     * fcrNil: the reference a fragment's footer holds when no fragment follows.
     */
    public static final FileChunkReference NIL_REFERENCE = new FileChunkReference();

    static {
        NIL_REFERENCE.lower = -1L;
    }
}
