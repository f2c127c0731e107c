/*
 * Maps primitive double keys to float values in an open-addressed hash table kept in three
 * parallel arrays from the superclass and this class: keys, values and states, where state 1 marks
 * a full slot. The superclass finds slots: findIndex returns a negative number for an absent key,
 * and findInsertIndex returns -(i+1) when the key already sits at slot i. Reads of absent keys
 * give 0. Bulk operations walk the slots from the last index down and visit only full ones, mostly
 * through allEntriesMatch, which stops at the first callback that returns false.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class DoubleFloatMap extends AbstractDoubleHash implements Externalizable {

  private static long serialVersionUID = 1L;

  /**
   * Kept the same length as keys and states, so one index addresses a key, its value and its slot
   * state.
   */
  protected transient float[] values;

  /**
   * Bound to this map; copyInto passes each entry of another map to it.
   */
  private final DoubleFloatProcedure copier = 
    new CopyingProcedure(this);

  public DoubleFloatMap() {
    super();
  }


  private DoubleFloatMap(int initialCapacity) {
    super(initialCapacity);
  }


  private DoubleFloatMap(int initialCapacity, float loadFactor) {
    super(initialCapacity, loadFactor);
  }


  private DoubleFloatMap(int initialCapacity, float loadFactor,
      HashingStrategy strategy) {
    super(initialCapacity, loadFactor, strategy);
  }


  private DoubleFloatMap(int initialCapacity, HashingStrategy strategy) {
    super(initialCapacity, strategy);
  }


  private DoubleFloatMap(HashingStrategy strategy) {
    super(strategy);
  }


  @Override
  public Object clone() {
    DoubleFloatMap copy = (DoubleFloatMap) super.clone();
    // The value array is cloned so that writes through the copy do not reach this map's values.
    copy.values = values.clone();
    return copy;
  }


  public DoubleFloatIterator iterator() {
    return new DoubleFloatIterator(this);
  }


  @Override
  protected int allocateCapacity(int desiredCapacity) {
    int capacity = super.allocateCapacity(desiredCapacity);
    // Sized to the capacity the superclass actually chose, which can differ from desiredCapacity.
    values = new float[capacity];
    return capacity;
  }




  public float put(double key, float value) {
    // Returns the previous value when the key exists and 0 for a new key, so put(1.0, 5f) on an
    // empty map returns 0.
    int index = findInsertIndex(key);
    return insertAt(key, value, index);
  }

  private float putIfAbsent(double key, float value) {
    int index = findInsertIndex(key);
    // A negative index encodes an existing slot: -3 means the key sits at slot 2.
    if (index < 0) { // already present -- keep the stored value
      return values[-index - 1];
    }
    return insertAt(key, value, index);
  }

  private float insertAt(double key, float value, int index) {
    float previous = 0;
    boolean newEntry = true;
    if (index < 0) { // already present -- modify value, and record previous
      index = -index - 1;
      previous = values[index];
      newEntry = false;
    }
    // Read before the slot is overwritten, so postInsertHook learns whether the slot was free
    // (state 0).
    byte flags = states[index];
    keys[index] = key;
    // state 1 marks a full slot, 0 a free one
    states[index] = 1;
    values[index] = value;
    if (newEntry) {
      postInsertHook((flags == 0));
    }
    return previous;
  }
  private void copyInto(DoubleFloatMap that) {
    that.allEntriesMatch(copier);
  }



  @Override
  protected void rehash(int newCapacity) {
    // The old arrays are kept while fresh ones are made; each full slot is then reinserted through
    // findInsertIndex into the new arrays, and slots in any other state are dropped.
    int oldCapacity = keys.length;
    double oldKeys[] = keys;
    float oldVals[] = values;
    byte oldStates[] = states;

    keys = new double[newCapacity];
    values = new float[newCapacity];
    states = new byte[newCapacity];

    for (int i = oldCapacity; i-- > 0;) {
      if (oldStates[i] == 1) {
        double o = oldKeys[i];
        int index = findInsertIndex(o);
        keys[index] = o;
        values[index] = oldVals[i];
        states[index] = 1;
      }
    }
  }


  public float get(double key) {
    int index = findIndex(key);
    // An absent key and a stored 0 both return 0; containsKey tells them apart.
    return index < 0 ? 0 : values[index];
  }


  @Override
  public void clear() {
    super.clear();
    Arrays.fill(keys, 0, keys.length, 0.0); 
    Arrays.fill(values, 0, values.length, (float) 0); 
    Arrays.fill(states, 0, states.length, (byte) 0);
  }


  public float remove(double key) {
    float value = 0;
    int index = findIndex(key);
    if (index >= 0) {
      value = values[index];
      removeAt(index);
    }
    return value;
  }


  @Override
  public boolean equals(Object other) {
    if (!(other instanceof DoubleFloatMap)) {
      return false;
    }
    DoubleFloatMap that = (DoubleFloatMap) other;
    // With equal sizes, checking that each entry here is found with the same value in the other
    // map is enough to show the maps hold the same entries.
    if (that.size() != this.size()) {
      return false;
    }
    return allEntriesMatch(new ValueEqualityCheck(that));
  }


  private static final class ValueEqualityCheck
  implements DoubleFloatProcedure {

    private final DoubleFloatMap that;

    ValueEqualityCheck(DoubleFloatMap that) {
      this.that = that;
    }

    @Override
    public boolean apply(double key, float value) {
      int index = that.findIndex(key);
      return (index >= 0) && doubleEquals(value, that.get(key));
    }


    private static boolean doubleEquals(float d1, float d2) {
      // Uses float ==, so a stored NaN never matches and 0.0f matches -0.0f.
      return (d1 == d2);
    }
  }


  private boolean matchesAllKeys(DoubleFilter p) {
    return allKeysMatch(p);
  }


  private boolean allValuesMatch(FloatPredicate p) {
    byte states[] = this.states;
    float values[] = this.values;
    for (int i = values.length; i-- > 0;) {
      if ((states[i] == 1) && !p.test(values[i])) {
        return false;
      }
    }
    return true;
  }


  private boolean allEntriesMatch(DoubleFloatProcedure p) {
    final byte[] states = this.states;
    final double[] keys = this.keys;
    final float[] values = this.values;
    for (int i = keys.length; i-- > 0;) {
      // Returns false as soon as one full slot fails, without visiting the rest.
      if ((states[i] == 1) && !p.apply(keys[i], values[i])) {
        return false;
      }
    }
    return true;
  }


  /**
   * Removes every entry for which p returns false and reports whether any entry was removed.
   */
  private boolean removeNonMatching(DoubleFloatProcedure p) {
    boolean result = false;
    final byte[] states = this.states;
    final double[] keys = this.keys;
    final float[] values = this.values;
    // finally ensures reenableAutoCompaction runs even if p throws part way through.
    tempDisableAutoCompaction(); 
    try {
      for (int i = keys.length; i-- > 0;) {
        if ((states[i] == 1) && !p.apply(keys[i], values[i])) {
          removeAt(i);
          result = true;
        }
      }
    } finally {
      reenableAutoCompaction(true); 
    }
    return result;
  }


  private void fillValues(FloatSupplier s) {
    byte states[] = this.states;
    float values[] = this.values;
    for (int i = values.length; i-- > 0;) {
      if (states[i] == 1) {
        values[i] = s.get();
      }
    }
  }


  private boolean incrementIfPresent(double key) {
    boolean result = false;
    int index = findIndex(key);
    if (index >= 0) {
      // Only changes an existing entry; an absent key adds nothing and the method returns false.
      values[index] += 1;
      result = true;
    }
    return result;
  }


  private boolean incrementIfPresent(double key, float delta) {
    boolean result = false;
    int index = findIndex(key);
    if (index >= 0) {
      values[index] += delta;
      result = true;
    }
    return result;
  }


  /**
   * An absent key is stored with defaultValue and additions is ignored; a present value of 2 with
   * additions 3 becomes 5. Either way the stored value is returned.
   */
  private float putOrAdd(double key, float additions, float defaultValue) {
    int index = findInsertIndex(key);
    boolean newEntry;
    if (index < 0) { // already present
      index = -index - 1;
      defaultValue = values[index] += additions;
      newEntry = false;
    } else {
      values[index] = defaultValue;
      newEntry = true;
    }
    byte flags = states[index];
    keys[index] = key;
    states[index] = 1;
    if (newEntry) {
      postInsertHook((flags == 0));
    }
    return defaultValue;
  }


  public boolean containsValue(float val) {
    byte[] states = this.states;
    float[] vals = this.values;
    for (int i = vals.length; i-- > 0;) {
      if ((states[i] == 1) && vals[i] == val) {
        return true;
      }
    }
    return false;
  }


  public boolean containsKey(double key) {
    return contains(key);
  }


  private float[] valuesArray() {
    // Entries come out in slot order, last slot first, not in insertion order.
    final float result[] = new float[size()];
    float[] vals = this.values;
    byte[] states = this.states;
    for (int i = vals.length, j = 0; i-- > 0;) {
      if (states[i] == 1) {
        result[j++] = vals[i];
      }
    }
    return result;
  }


  private double[] keysArray() {
    final double result[] = new double[size()];
    double[] keys = this.keys;
    byte[] states = this.states;
    for (int i = keys.length, j = 0; i-- > 0;) {
      if (states[i] == 1) {
        result[j++] = keys[i];
      }
    }
    return result;
  }


  private double[] keysArray(final double[] dest) {
    int size = size();
    final double result[];
    // If dest is shorter than size a new array is made; if it is longer, only the first size
    // elements are written and the rest keep their old values.
    if (dest.length < size) {
      double[] dummy = (double[]) Array.newInstance(dest.getClass().getComponentType(), size);
      result = dummy;
    } else {
      result = dest;
    }
    double[] keys = this.keys;
    byte[] states = this.states;
    for (int i = keys.length, j = 0; i-- > 0;) {
      if (states[i] == 1) {
        result[j++] = keys[i];
      }
    }
    return result;
  }


  @Override
  public int hashCode() {
    HashCodeAccumulator hca = new HashCodeAccumulator();
    allEntriesMatch(hca);
    return hca.getHash();
  }


  private final class HashCodeAccumulator implements DoubleFloatProcedure {
    private int hash = 0;

    public int getHash() {
      return hash;
    }

    @Override
    public boolean apply(double key, float value) {
      // Adding the per-entry terms makes the total independent of the order slots are visited in.
      hash += hasher.computeHashCode(key) ^ HashFunctions.hash(value);
      return true;
    }
  }


  @Override
  protected void removeAt(int index) {
    // The value is zeroed before the superclass frees the slot.
    values[index] = 0;
    super.removeAt(index);
  }


  @Override
  public void writeExternal(ObjectOutput out)
  throws IOException {
    // Stream layout is a leading byte, the entry count, then the entries written by
    // ObjectOutputWriter. If the writer fails, the walk stops and the exception it kept is thrown.
    out.writeByte(0);
    out.writeInt(size); 
    ObjectOutputWriter w = new ObjectOutputWriter(out);
    if (!allEntriesMatch(w)) {
      throw w.lastException;
    }
  }


  @Override
  public void readExternal(ObjectInput in)
  throws IOException, ClassNotFoundException {
    // Skips the leading byte, sizes the table for the count, then reads each entry as a double key
    // followed by a float value.
    in.readByte();
    int size = in.readInt(); 
    allocateCapacity(size); 
    while (size-- > 0) {
      put(in.readDouble(), in.readFloat());
    }
  }


  @Override
  public String toString() {
    // Produces text such as {1.5=2.0,3.0=4.0}, in slot order.
    final StringBuilder b = new StringBuilder("{");
    allEntriesMatch(new DoubleFloatProcedure() {
      private boolean first = true;

      @Override
      public boolean apply(double key, float value) {
        if (first) {
          first = false;
        } else {
          b.append(",");
        }
        b.append(key);
        b.append("=");
        b.append(value);
        return true;
      }
    });
    return b.append("}").toString();
  }
}
