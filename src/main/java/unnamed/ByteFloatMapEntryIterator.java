/*
 * Walks the store of the entry set's map with a ByteFloatPrimitiveIterator cursor and wraps each
 * position in a new ByteFloatMapEntry that points back to this iterator. remove is passed to the
 * cursor, so it deletes from the store that the map reads.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class ByteFloatMapEntryIterator implements Iterator {
  final ByteFloatMapEntrySet entrySet;

  ByteFloatMapEntryIterator(final ByteFloatMapEntrySet entrySet) {
    this.entrySet = entrySet;
    this.cursor = new ByteFloatPrimitiveIterator(entrySet.map.store);
  }

  @Override
  public final Object next() {
    return advance();
  }

  private Map.Entry<Byte, Float> advance() {
    // The cursor moves before the key and value are read, so hasNext must be true before each
    // call. Every call builds a fresh entry object.
    this.cursor.advance();
    final Byte key = this.cursor.key();
    final Float value = this.cursor.value();
    return new ByteFloatMapEntry(ByteFloatMapEntryIterator.this, value, key);
  }

  @Override
  public final boolean hasNext() {
    return this.cursor.hasNext();
  }

  @Override
  public final void remove() {
    this.cursor.remove();
  }

  private final ByteFloatPrimitiveIterator cursor;
}
