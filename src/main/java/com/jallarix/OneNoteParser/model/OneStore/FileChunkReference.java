/*
 * Key for a file chunk: getKeyHigh returns the lower field and getKeyLow the upper field, widened
 * from int.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default
public final class FileChunkReference extends TwoLongKey {

    public long lower;

    public int upper;

    @Override
    public final long getKeyHigh() {
        return this.lower;
    }

    @Override
    public final long getKeyLow() {
        return this.upper;
    }

    /**
     * Constant, independent of the fields.
     */
    @Override
    public final long getReserved() {
        return 12L;
    }
}
