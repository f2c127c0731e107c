/*
 * Holds one key/value pair handed out by the float-to-double entry iterator, and reaches back
 * through that iterator's entry set to the owning map. Setting a value first changes the local
 * copy, then writes the pair into the owner map with put and returns whatever put returns.
 */
package unnamed;

import java.util.Map;

final class FloatDoubleMapEntry implements Map.Entry<Float, Double> {
    private FloatDoubleMapEntryIterator iterator;
    private Float key;
    private Double value;

    FloatDoubleMapEntry(FloatDoubleMapEntryIterator iterator, Double value, Float key) {
        this.iterator = iterator;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Float getKey() {
        return this.key;
    }

    @Override
    public final Double getValue() {
        return this.value;
    }

    @Override
    public final Double setValue(Double value) {
        this.value = value;
        // The path runs iterator, then entry set, then owner, so the write lands in the same map
        // the iteration is reading.
        return this.iterator.entrySet.owner.put(this.key, value);
    }

    @Override
    public final boolean equals(Object other) {
        // equals is called on the other entry's key and value, so an entry with a null key or
        // value throws NullPointerException rather than comparing unequal.
        return other instanceof Map.Entry && ((Map.Entry<?, ?>) other).getKey().equals(this.key) && ((Map.Entry<?, ?>) other).getValue().equals(this.value);
    }

    private Float currentKey() {
        return this.key;
    }

    private Double currentValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of both hashes; e.g. key 1.0f and value 0.0 give 1065353216 ^ 0.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    private Double assignValue(Double value) {
        this.value = value;
        return this.iterator.entrySet.owner.put(this.key, value);
    }
}
