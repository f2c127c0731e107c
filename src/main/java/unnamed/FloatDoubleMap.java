/*
 * Adapts a primitive float-to-double store to the boxed java.util.Map interface. Each map
 * operation forwards to the backing store. entrySet returns a view whose iterator walks the same
 * store, and entries from that view write back through put. Cloning copies the wrapper and then
 * clones the store. Externalization writes a version byte followed by the store object, and
 * readExternal reads them back in that same order.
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

public final class FloatDoubleMap extends AbstractMap<Float, Double> implements Externalizable, Cloneable, Map<Float, Double> {
    /**
     * Every operation reads and writes this store. The no-arg constructor leaves it null, so it
     * has to be set by the other constructor or by readExternal before any map call.
     */
    protected FloatDoubleStore backingMap;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public FloatDoubleMap() {
    }

    public FloatDoubleMap(FloatDoubleStore backingMap) {
        this.backingMap = backingMap;
    }

    private FloatDoubleStore getBackingMap() {
        return this.backingMap;
    }

    private FloatDoubleMap copy() {
        try {
            // super.clone gives a shallow copy that still shares the store. Replacing the store
            // with a clone keeps later changes to one map out of the other.
            FloatDoubleMap copy = (FloatDoubleMap) super.clone();
            copy.backingMap = this.backingMap.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw here. If it
            // does, the exception is reported through ErrorUtil and rethrown as InternalError.
            InternalError error = new InternalError();
            ErrorUtil.report(error);
            throw error;
        }
    }

    @Override
    public final Double put(Float key, Double value) {
        return this.backingMap.put(key, value);
    }

    private Double getValue(Float key) {
        double value = this.backingMap.get(key);
        // A result of 0.0 cannot by itself tell a stored zero from an absent key, so containsKey
        // decides: a present key returns 0.0, and an absent key returns null. Any non-zero result
        // is boxed directly.
        return value == 0.0D ? (this.backingMap.containsKey(key) ? Double.valueOf(value) : null) : Double.valueOf(value);
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    private Double removeKey(Float key) {
        return this.backingMap.remove(key);
    }

    @Override
    public final Set<Entry<Float, Double>> entrySet() {
        return new FloatDoubleMapEntrySet(this);
    }

    @Override
    public final boolean containsValue(Object value) {
        // The argument is cast, so a non-Double argument throws ClassCastException instead of
        // returning false.
        return this.backingMap.containsValue((Double) value);
    }

    @Override
    public final boolean containsKey(Object key) {
        // Same cast rule for keys: any argument that is not a Float throws ClassCastException.
        return this.backingMap.containsKey((Float) key);
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public final void putAll(Map<? extends Float, ? extends Double> map) {
        Iterator<? extends Entry<? extends Float, ? extends Double>> it = (map.entrySet()).iterator();
        // The loop runs map.size() times instead of asking hasNext, so the source's size must
        // match what its iterator yields. For example, a size of 3 makes exactly three next()
        // calls.
        int count = map.size();

        while (true) {
            if (count-- <= 0) {
                return;
            }
            Entry<? extends Float, ? extends Double> entry = it.next();
            Float key = entry.getKey();
            Double value = entry.getValue();
            this.put(key, value);
        }
    }

    protected static Float boxFloat(float value) {
        return value;
    }

    private static float unboxFloat(Object value) {
        return ((Float) value);
    }

    protected static Double boxDouble(double value) {
        return value;
    }

    private static double unboxDouble(Object value) {
        return ((Double) value);
    }

    @Override
    public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // version marker
        input.readByte();
        // The version byte read just above is ignored. The store is then read in the position
        // writeExternal gave it.
        this.backingMap = (FloatDoubleStore) input.readObject();
    }

    @Override
    public final void writeExternal(ObjectOutput output) throws IOException {
        // Version 0 is always written as the single leading byte, and readExternal reads it
        // without checking it.
        byte versionNumber = 0;
        output.writeByte(versionNumber);
        output.writeObject(this.backingMap);
    }
}
