/*
 * Map entry handed out by ByteFloatMapEntryIterator for one position of the store. It keeps the
 * boxed key and value as read when it was created. setValue writes through to the owning map by
 * going from the iterator to its entry set and then to the map, so a change shows up in the map as
 * well as in this entry.
 */
package unnamed;

import java.util.Map;

final class ByteFloatMapEntry implements Map.Entry {
  private ByteFloatMapEntryIterator iterator;
  private Float initialValue;
  private Byte key;
  private Float value;

  ByteFloatMapEntry(final ByteFloatMapEntryIterator iterator, final Float initialValue, final Byte key) {
    this.iterator = iterator;
    this.initialValue = initialValue;
    this.key = key;
    this.value = initialValue;
  }

  @Override
  public final Object getKey() {
    return this.key;
  }

  @Override
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final Object setValue(final Object value) {
    // The local copy changes first, then the map's put stores it; the return value is whatever put
    // reports as the previous value. A non-Float argument throws ClassCastException.
    this.value = (Float) value;
    return iterator.entrySet.map.put(key, this.value);
  }

  @Override
  public final boolean equals(final Object o) {
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    // Calls equals on the other entry's key and value, so both must be non-null for this
    // comparison to return.
    return ((Map.Entry) o).getKey().equals(this.key) && ((Map.Entry) o).getValue().equals(this.value);
  }

  private Byte getKeyInternal() {
    return this.key;
  }

  private Float getValueInternal() {
    return this.value;
  }

  @Override
  public final int hashCode() {
    // Key hash XOR value hash, the same form that Map.Entry uses, so equal entries give equal
    // hashes.
    return key.hashCode() ^ value.hashCode();
  }

  private Float setValueInternal(final Float value) {
    this.value = value;
    return iterator.entrySet.map.put(key, this.value);
  }
}
