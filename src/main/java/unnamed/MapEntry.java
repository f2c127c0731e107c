/*
 * A key/value pair handed out by EntryIterator, whose setValue updates both this pair and the
 * owning ByteKeyMap.
 */
package unnamed;

import java.util.Map;

final class MapEntry implements Map.Entry {
    private EntryIterator owner;
    private Object originalValue;
    private Byte key;
    private Object value;

    MapEntry(EntryIterator owner, Object originalValue, Byte key) {
        this.owner = owner;
        this.originalValue = originalValue;
        this.key = key;
        this.value = originalValue;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        // Follows the Map.Entry contract: both keys and both values must be equal, and the hash is
        // the key hash XOR the value hash. A null value in either entry throws
        // NullPointerException.
        return obj instanceof Map.Entry && ((Map.Entry)obj).getKey().equals(this.key) && ((Map.Entry)obj).getValue().equals(this.value);
    }

    private Byte boxedKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        this.value = newValue;
        // Returns whatever the map's put returns for this key, not the value that was cached in
        // this entry.
        return this.owner.entrySet.map.put(key, newValue);
    }
}
