/*
 * Exposes a byte-keyed ByteKeyHashMap as a java.util.Map with boxed Byte keys, unboxing each key
 * and delegating every lookup and update to the backing map. Entry iteration goes through
 * EntrySetView. Serialization writes a leading zero byte followed by the backing map, and
 * readExternal reads them back in the same order.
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

public final class ByteKeyMap<V> extends AbstractMap<Byte, V> implements Externalizable, Cloneable, Map<Byte, V> {

    /**
     * This is null after the no-argument constructor until readExternal assigns it, and any map
     * call before then throws NullPointerException.
     */
    protected ByteKeyHashMap<V> backingMap;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneMap();
    }

    /**
     * Externalizable requires a public no-argument constructor, and deserialization uses it before
     * readExternal fills backingMap.
     */
    public ByteKeyMap() {
    }

    public ByteKeyMap(ByteKeyHashMap<V> backingMap) {
        this.backingMap = backingMap;
    }

    private ByteKeyHashMap<V> getBackingMap() {
        return backingMap;
    }

    /**
     * super.clone() gives a field-for-field copy whose backingMap would be the same reference, so
     * the copy's field is replaced with backingMap.clone(). CloneNotSupportedException cannot
     * occur because the class implements Cloneable, so the catch only reports through ErrorUtil
     * and rethrows as InternalError.
     */
    private ByteKeyMap cloneMap() {
        try {
            ByteKeyMap copy = (ByteKeyMap)super.clone();
            copy.backingMap = this.backingMap.clone();
            return copy;
        } catch (CloneNotSupportedException cause) {
            InternalError error = new InternalError();
            ErrorUtil.onThrow(error);
            throw error;
        }
    }

    @Override
    public final V put(Byte key, V value) {
        // Unboxing a null key throws NullPointerException. A non-Byte key passed to get, remove or
        // containsKey throws ClassCastException.
        return this.backingMap.put((byte)key, value);
    }

    @Override
    public final V get(Object key) {
        return this.backingMap.get(((Byte)key).byteValue() );
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final V remove(Object key) {
        return this.backingMap.remove(((Byte)key).byteValue() );
    }

    @Override
    public final Set<Map.Entry<Byte, V>> entrySet() {
        return new EntrySetView(this);
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.backingMap.containsValue((V)value);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.backingMap.containsKey(((Byte)key).byteValue() );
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
    public final void putAll(Map<? extends Byte, ? extends V> map) {
        Iterator i = map.entrySet().iterator();

        // Loops exactly map.size() times over the entry iterator instead of calling hasNext.
        for(int size = map.size(); size-- > 0; ) {
            Map.Entry entry = (Map.Entry)i.next();
            this.put((Byte)entry.getKey(), (V)entry.getValue());
        }

    }

    protected static Byte boxKey(byte key) {
        return Byte.valueOf(key);
    }

    private static byte unboxKey(Object key) {
        return ((Byte)key).byteValue();
    }

    protected static Object asValue(Object value) {
        return value;
    }

    private static Object asObject(Object value) {
        return value;
    }

    @Override
    public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // skip the leading byte written by writeExternal
        input.readByte();
        this.backingMap = (ByteKeyHashMap)input.readObject();
    }

    @Override
    public final void writeExternal(ObjectOutput output) throws IOException {
        output.writeByte(0);
        output.writeObject(this.backingMap);
    }
}
