/*
 * Exposes a primitive byte-to-float store as a java.util.Map<Byte, Float>, boxing and unboxing at
 * the boundary. ByteFloatMapEntrySet and its iterator read and change the same store through the
 * package-visible field, so the views and the map always agree. clone gives the copy the store's
 * own clone instead of the same reference. Externalization writes one zero byte and then the
 * store, and reading skips that byte before reading the store back. The no-argument constructor
 * leaves the store null, so readExternal or the other constructor must set it before any map
 * method is used.
 */
package unnamed;

import util.ErrorUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * a wrapper for a byte float map
 */
public final class ByteFloatMap extends AbstractMap<Byte, Float> implements Externalizable, Cloneable, Map<Byte, Float> {
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  /**
   * Shared with the entry set and its iterator, which reach it directly through the map.
   */
  protected ByteFloatPrimitiveMap store;

  /**
   * Externalizable needs a public no-argument constructor; the store stays null until readExternal
   * fills it.
   */
  public ByteFloatMap() {
  }

  public ByteFloatMap(final ByteFloatPrimitiveMap store) {
    this.store = store;
  }

  private ByteFloatPrimitiveMap getStore() {
    return this.store;
  }

  /**
   * super.clone copies the fields shallowly, so the store reference is replaced by the store's
   * clone. The class implements Cloneable, so the catch branch turns a checked exception that
   * should not occur into an InternalError, after recording it.
   */
  private ByteFloatMap copy() {
    try {
      final ByteFloatMap obj = (ByteFloatMap) super.clone();
      obj.store = this.store.clone();
      return obj;
    } catch (final CloneNotSupportedException e) {
      final InternalError error = new InternalError();
      ErrorUtil.record(error);
      throw error;
    }
  }

  @Override
  public final Float put(final Byte key, final Float value) {
    // Both arguments are unboxed, so a null key or value throws NullPointerException before the
    // store is touched.
    return this.store.put(key.byteValue(), value.floatValue());
  }

  /**
   * A nonzero result proves the key is present. A zero result can mean either a stored 0.0f or a
   * missing key, so containsKey decides between returning 0.0f and null.
   */
  private Float get(final Byte key) {
    final byte unboxedKey = unboxByte(key);
    final float unboxedValue = this.store.get(unboxedKey);
    if (unboxedValue != 0) {
      return boxFloat(unboxedValue);
    }
    return this.store.containsKey(unboxedKey) ? boxFloat(unboxedValue) : null;
  }

  @Override
  public final void clear() {
    this.store.clear();
  }

  private Float remove(final Byte key) {
    return this.store.remove(unboxByte(key));
  }

  @Override
  public final Set<Entry<Byte, Float>> entrySet() {
    return new ByteFloatMapEntrySet(this);
  }

  @Override
  public final boolean containsValue(final Object value) {
    // The argument is cast to Float, so a value of another type throws ClassCastException and null
    // throws NullPointerException instead of returning false.
    final float unboxedValue = unboxFloat(value);
    return this.store.containsValue(unboxedValue);
  }

  @Override
  public final boolean containsKey(final Object key) {
    return this.store.containsKey(unboxByte(key));
  }

  @Override
  public final int size() {
    return this.store.size();
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public final void putAll(final Map<? extends Byte, ? extends Float> map) {
    final Iterator<? extends Map.Entry<? extends Byte, ? extends Float>> it = map.entrySet().iterator();
    // Loops exactly as many times as the source reports in size() rather than checking hasNext;
    // for a source of three entries, next is called three times.
    for (int mapSize = map.size(); mapSize-- > 0;) {
      final Map.Entry<? extends Byte, ? extends Float> entry = it.next();
      this.put(entry.getKey(), entry.getValue());
    }
  }

  protected static Byte boxByte(final byte b) {
    return b;
  }

  private static byte unboxByte(final Object b) {
    return ((Byte) b).byteValue();
  }

  protected static Float boxFloat(final float f) {
    return f;
  }

  private static float unboxFloat(final Object f) {
    return ((Float) f).floatValue();
  }

  @Override
  public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Discards the leading byte that writeExternal writes as 0, keeping both sides in the same
    // byte order.
    in.readByte();
    this.store = (ByteFloatPrimitiveMap) in.readObject();
  }

  @Override
  public final void writeExternal(ObjectOutput out) throws IOException {
    out.writeByte(0);
    out.writeObject(this.store);
  }
}
