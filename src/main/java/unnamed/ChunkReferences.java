package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;

/**
 * The two chunk references that point at nothing: fcrZero (all zero) and fcrNil (offset all ones,
 * size zero).
 */
public final class ChunkReferences {
    public static final ChunkReference EMPTY_REF = new ChunkReference();
    public static final ChunkReference NULL_REF = new ChunkReference();

    static {
        NULL_REF.lower = -1L;
    }
}
