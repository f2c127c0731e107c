/*
 * Adapts a primitive long-to-long store to the boxed java.util.Map interface, forwarding each
 * operation to the store. entrySet returns a view whose iterator reads the same store, and entries
 * from that view write back through put. clone copies the wrapper and then clones the store.
 * Externalization writes a version byte followed by the store object, and readExternal consumes
 * them in that order.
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

public final class LongLongMap extends AbstractMap<Long, Long> implements Externalizable, Cloneable, Map<Long, Long> {
    /**
     * The store every operation uses. It stays null after the no-arg constructor until
     * readExternal or the other constructor supplies one.
     */
    protected LongLongStore backingMap;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public LongLongMap() {
    }

    public LongLongMap(LongLongStore backingMap) {
        this.backingMap = backingMap;
    }

    private LongLongStore getBackingMap() {
        return this.backingMap;
    }

    private LongLongMap copy() {
        try {
            // super.clone shares the store, so the copy is given its own cloned store to keep the
            // two maps independent.
            LongLongMap copy = (LongLongMap) super.clone();
            copy.backingMap = this.backingMap.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Because the class is Cloneable, super.clone is not expected to throw. If it does,
            // the exception is reported through ErrorUtil and rethrown as InternalError.
            InternalError error = new InternalError();
            ErrorUtil.report(error);
            throw error;
        }
    }

    @Override
    public final Long put(Long key, Long value) {
        return this.backingMap.put(key, value);
    }

    private Long getValue(Long key) {
        long value = this.backingMap.get(key);
        // 0L is ambiguous between a stored zero and an absent key, so containsKey decides: a
        // present key returns 0L, and an absent key returns null. Any non-zero value is boxed
        // directly.
        return value == 0L ? (this.backingMap.containsKey(key) ? Long.valueOf(value) : null) : Long.valueOf(value);
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    private Long removeKey(Long key) {
        return this.backingMap.remove(key);
    }

    @Override
    public final Set<Entry<Long, Long>> entrySet() {
        return new LongLongMapEntrySet(this);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Casting means a non-Long argument throws ClassCastException rather than returning false.
        return this.backingMap.containsValue((Long) value);
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys are cast the same way, so any argument that is not a Long throws
        // ClassCastException.
        return this.backingMap.containsKey((Long) key);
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
    public final void putAll(Map<? extends Long, ? extends Long> map) {
        Iterator<? extends Entry<? extends Long, ? extends Long>> it = (map.entrySet()).iterator();
        // The iteration count is fixed by map.size() instead of hasNext, so the source must yield
        // exactly that many entries. A size of 2 means two next() calls.
        int count = map.size();

        while (true) {
            if (count-- <= 0) {
                return;
            }
            Entry<? extends Long, ? extends Long> entry = it.next();
            Long key = entry.getKey();
            Long value = entry.getValue();
            this.put(key, value);
        }
    }

    protected static Long boxLong(long value) {
        return value;
    }

    private static long unboxLong(Object value) {
        return ((Long) value);
    }

    protected static Long boxLongValue(long value) {
        return value;
    }

    private static long unboxLongValue(Object value) {
        return ((Long) value);
    }

    @Override
    public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // version marker
        input.readByte();
        // The leading version byte was read and ignored above; the store object follows it.
        this.backingMap = (LongLongStore) input.readObject();
    }

    @Override
    public final void writeExternal(ObjectOutput output) throws IOException {
        // Version 0 is written as a single byte ahead of the store, and readExternal does not
        // check it.
        byte versionNumber = 0;
        output.writeByte(versionNumber);
        output.writeObject(this.backingMap);
    }
}
