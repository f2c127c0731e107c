/*
 * Pairs a UUID with an integer n to form an extended identifier. Comparison, hashing and the
 * emptiness test all use both parts, and sizeOf reports a fixed size of 20.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public class ExtendedGUID {
    public UUID guid;
    public int n;

    /**
     * Empty means both UUID halves and n are zero; guid must be non-null, or this call throws.
     */
    public boolean get_IsEmpty() {
        return guid.getLeastSignificantBits() == 0 &&
                guid.getMostSignificantBits() == 0 &&
                n == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if ((o == null) || (this == null)) {
            return false;
        }

        if (o instanceof ExtendedGUID) {
            ExtendedGUID other = (ExtendedGUID)o;
            return other.n == n && (other.guid != null) && other.guid.equals(guid);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Requires a non-null guid. Equal objects share both guid and n, so XORing the guid hash
        // with n keeps hashCode consistent with equals.
        return guid.hashCode() ^ n;
    }

    public long sizeOf() {
        return 20;
    }

    public ExtendedGUID() {
    }

    public ExtendedGUID(UUID guid, int n) {
        this.guid = guid;
        this.n = n;
    }
}
