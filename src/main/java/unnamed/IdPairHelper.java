/*
 * Equality and hashing helpers for ChunkReference, based only on its lower and upper fields.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;

public final class IdPairHelper {
    public static boolean equalsIdPair(Object object, ChunkReference idPair) {
        if (!(object instanceof ChunkReference)) {
            return false;
        } else {
            ChunkReference otherPair = (ChunkReference) object;
            // Both fields must match; a null or non-ChunkReference object is simply unequal.
            return (otherPair.lower == idPair.lower) && (otherPair.upper == idPair.upper);
        }
    }

    public static int hashIdPair(ChunkReference idPair) {
        // XOR of the two fields, then cast to int. For example, lower 5 and upper 3 give 6, and
        // equal pairs always hash the same.
        return (int) (idPair.lower ^ idPair.upper);
    }
}
