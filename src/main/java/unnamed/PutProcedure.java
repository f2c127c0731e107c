/*
 * Entry visitor that puts each key and float it receives into the given map and always returns
 * true, so a full walk copies every entry.
 */
package unnamed;

final class PutProcedure implements EntryProcedure{

    private ObjectFloatHashMap map;

    PutProcedure( ObjectFloatHashMap map ) {

        this.map = map;
    }

    @Override
    public final
    boolean test(Object key, float value) {

        map.                    put(      key,      value);
        return true;
    }
}
