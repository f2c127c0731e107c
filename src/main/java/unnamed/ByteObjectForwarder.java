/*
 * Visitor that copies each byte key and object value it receives into the given map, always
 * returning true.
 */
package unnamed;

final class ByteObjectForwarder implements ByteKeyPredicate {
    private ByteKeyHashMap map;

    ByteObjectForwarder(ByteKeyHashMap hm) {
        this.map = hm;
    }

    @Override
    public final boolean test(byte key, Object anInt) {
        this.map.put(key, anInt);
        return true;
    }
}
