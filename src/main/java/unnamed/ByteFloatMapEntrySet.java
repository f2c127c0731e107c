/*
 * Set view of a ByteFloatMap's entries. size, isEmpty and clear go straight to the map or its
 * store, and iteration goes through ByteFloatMapEntryIterator. remove, addAll, retainAll and
 * removeAll record an UnsupportedOperationException with ErrorUtil and then throw it. Removal is
 * possible through the iterator's remove, which acts on the shared store.
 */
package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class ByteFloatMapEntrySet extends AbstractSet<Map.Entry<Byte, Float>> {
  ByteFloatMapEntrySet(final ByteFloatMap map) {
    super();
    this.map = map;
  }

  @Override
  public final int size() {
    // Reads the store directly, so the result matches the map's size.
    return this.map.store.size();
  }

  @Override
  public final boolean isEmpty() {
    return this.map.isEmpty();
  }

  @Override
  public final boolean contains(final Object o) {
    boolean containsKey;
    if (o instanceof Map.Entry) {
      final Object key = ((Map.Entry) o).getKey();
      final Object value = ((Map.Entry) o).getValue();
      // Needs both the key to be present and the stored value to be equal; for example, entry (3,
      // 1.5f) matches only if key 3 maps to 1.5f. Anything that is not a Map.Entry gives false,
      // while an entry with a non-Byte key throws ClassCastException inside containsKey.
      containsKey = this.map.containsKey(key) && this.map.get(key).equals(value);
    } else {
      containsKey = false;
    }
    return containsKey;
  }

  @Override
  public final Iterator<Map.Entry<Byte, Float>> iterator() {
    return new ByteFloatMapEntryIterator(this);
  }

  // Unsupported Operations
  private static boolean unsupported() {
    final UnsupportedOperationException e = new UnsupportedOperationException();
    ErrorUtil.record(e);
    throw e;
  }

  // Unsupported Operations
  @Override
  public final boolean remove(final Object o) {
    final UnsupportedOperationException e = new UnsupportedOperationException();
    ErrorUtil.record(e);
    throw e;
  }

  // Unsupported Operations
  @Override
  public final boolean addAll(final Collection<? extends Map.Entry<Byte, Float>> c) {
    final UnsupportedOperationException e = new UnsupportedOperationException();
    ErrorUtil.record(e);
    throw e;
  }

  // Unsupported Operations
  @Override
  public final boolean retainAll(final Collection<?> c) {
    final UnsupportedOperationException e = new UnsupportedOperationException();
    ErrorUtil.record(e);
    throw e;
  }

  // Unsupported Operations
  @Override
  public final boolean removeAll(final Collection<?> c) {
    final UnsupportedOperationException e = new UnsupportedOperationException();
    ErrorUtil.record(e);
    throw e;
  }

  @Override
  public final void clear() {
    // Empties the backing map itself, not just this view.
    this.map.clear();
  }

  /**
   * The map whose store the iterator reads; set once in the constructor.
   */
  final ByteFloatMap map;
}
