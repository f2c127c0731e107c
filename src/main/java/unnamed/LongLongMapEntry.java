/*
 * One key/value pair produced by the long-to-long entry iterator, linked back through that
 * iterator's entry set to the owning map. Setting a value changes the local copy, then writes the
 * pair into the owner with put and returns put's result.
 */
package unnamed;

import java.util.Map;

final class LongLongMapEntry implements Map.Entry<Long, Long> {
    private LongLongMapEntryIterator iterator;
    private Long key;
    private Long value;

    LongLongMapEntry(LongLongMapEntryIterator iterator, Long value, Long key) {
        this.iterator = iterator;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Long getKey() {
        return this.key;
    }

    @Override
    public final Long getValue() {
        return this.value;
    }

    @Override
    public final Long setValue(Long value) {
        this.value = value;
        // Going through iterator, entry set and owner means the write reaches the same map being
        // iterated.
        return this.iterator.entrySet.owner.put(this.key, value);
    }

    @Override
    public final boolean equals(Object other) {
        // The other entry's key and value are the receivers of equals, so a null key or value
        // there throws NullPointerException.
        return other instanceof Map.Entry && ((Map.Entry<?, ?>) other).getKey().equals(this.key) && ((Map.Entry<?, ?>) other).getValue().equals(this.value);
    }

    private Long currentKey() {
        return this.key;
    }

    private Long currentValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of both hashes; e.g. key 1L and value 2L give 1 ^ 2 = 3.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    private Long assignValue(Long value) {
        this.value = value;
        return this.iterator.entrySet.owner.put(this.key, value);
    }
}
