/*
 * Visitor that puts each int key and object value it receives into the given map, always returning
 * true.
 */
package unnamed;

final class IntObjectForwarder implements IntObjectProcedure {
    private IntObjectHashMap map;

    IntObjectForwarder(IntObjectHashMap hm) {
        this.map = hm;
    }

    @Override
    public final boolean onEvent(int key, Object dip) {
        this.map.put(key, dip);
        return true;
    }
}
