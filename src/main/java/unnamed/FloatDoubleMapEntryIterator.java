/*
 * Walks the owning map's float-to-double store through a DoubleArrayCursor created once per
 * iterator. Each position the cursor reaches is turned into a new FloatDoubleMapEntry tied to this
 * iterator. hasNext and remove go straight to the cursor, so remove acts on the store at the
 * cursor's current position.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class FloatDoubleMapEntryIterator implements Iterator<Map.Entry<Float, Double>> {
    final FloatDoubleMapEntrySet entrySet;
    private final DoubleArrayCursor cursor;

    FloatDoubleMapEntryIterator(FloatDoubleMapEntrySet entrySet) {
        this.entrySet = entrySet;
        // The cursor is built over whatever store the owner holds at construction time.
        FloatDoubleStore map = this.entrySet.owner.backingMap;
        this.cursor = new DoubleArrayCursor(map);
    }

    @Override
    public final Map.Entry<Float, Double> next() {
        return this.nextEntry();
    }

    private Map.Entry<Float, Double> nextEntry() {
        // The cursor is moved before the key and value are read, so both come from the position it
        // has just reached.
        this.cursor.rewind();
        Float key = this.cursor.currentFloat();
        Double value = this.cursor.currentDouble();
        return new FloatDoubleMapEntry(this, value, key);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor.hasNext();
    }

    @Override
    public final void remove() {
        this.cursor.remove();
    }
}
