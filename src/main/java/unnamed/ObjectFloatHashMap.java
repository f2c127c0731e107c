/*
 * Open-addressing hash map from object keys to primitive floats. The values array runs parallel to
 * the keys array inherited from TableMarkers, where FREE and REMOVED mark empty and deleted slots.
 * findInsertIndex returns either a usable slot or minus one minus the slot of an existing key.
 * put, putIfAbsent and putOrAdd decode that result and call postInsertHook only when a new slot is
 * taken. A missing key reads as 0.0F. Bulk walks go from the last slot down and stop at the first
 * entry a procedure rejects; equality, copying between maps, toString and serialization are all
 * built on that walk.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class ObjectFloatHashMap<K>
        extends TableMarkers<K> implements Externalizable {

    private static long SERIAL_VERSION = 1L;

    /**
     * Unlike Object.clone, this declares no checked exception; it returns copy().
     */
    @Override
    public final
    Object clone()    {
        return copy();
    }

    /**
     * values[i] belongs to keys[i]. Free and removed slots hold 0.0F, because rehash, clear and
     * removeAt all leave them zeroed.
     */
    protected transient float[] values;

    /**
     * One PutProcedure bound to this map; putAll passes it to the source map's walk so each source
     * pair is put here.
     */
    private final EntryProcedure<K> putProcedure = new PutProcedure(this);

    /**
     * Required by Externalizable; readExternal then sizes the table itself.
     */
    public ObjectFloatHashMap() {

    }


    private ObjectFloatHashMap( int capacity ) {
        super(  capacity );
    }

    private ObjectFloatHashMap( int capacity, float fillRatio ) {
        super(  capacity,  fillRatio);
    }

    private ObjectFloatHashMap( int capacity, float fillRatio, HashStrategy<K> strategy ) {
        super(  capacity,  fillRatio,  strategy);
    }

    private ObjectFloatHashMap( int capacity, HashStrategy<K> strategy ) {
        super(  capacity,  strategy);
    }


    private ObjectFloatHashMap( HashStrategy<K> strategy ) {
        super(  strategy);
    }


    public final
    KeyView<K> keySet() {
        return new KeyView<K>( this );
    }


    /**
     * The base class chooses the real size from the requested slots. values is created at that
     * same length so the two arrays stay parallel, and any earlier values are dropped.
     */
    @Override
    protected final
    int allocateCapacity( int slots) {

        int size = super.allocateCapacity( slots);

        values = new float[size];

        return size;
    }


    public final
    float put( K key, float val ) {

        // A negative index means the key is already present; insertAt handles both outcomes.
        int index = findInsertIndex(key);

        return insertAt(key, val, index);
    }


    private
    float putIfAbsent( K key, float val ) {

        int index = findInsertIndex(key);

        // For a key stored at slot 4, findInsertIndex gives -5, and values[-(-5) - 1] = values[4]
        // is returned with the map unchanged. Otherwise the pair is inserted and 0.0F is returned.
        return index < 0 ? values[-index - 1] : insertAt( key, val, index );
    }

    /**
     * Returns the previous value. When a new slot is used, postInsertHook learns whether it was FREE
     * or a REMOVED slot being reused.
     */
    private
    float insertAt( K key, float val, int index ) {

        float v;

        boolean set;

        // A negative index means the key is already stored at -index - 1
        if( index < 0 ) {

                   // For example, -3 decodes to slot 2.
                   index = -index - 1           ;

                       v = values[index]        ;

                            set = false;
        } else {
                       // A new key reports its previous value as 0.0F, the same value getValue
                       // gives for a missing key.
                       v =                0.0F;

                            set =  true;
        }

        // Captured before the overwrite so the hook can tell a FREE slot from a reused REMOVED
        // one.
        Object old = keys[                index] ;

               keys[                index] = key;

             values[                index] = val;


        if( set ) {
            postInsertHook( old == FREE );
        }

        return v;
    }

    private void putAll( ObjectFloatHashMap<K> source) {
        // allEntriesMatch stops at the first false, but PutProcedure always returns true, so every
        // source entry is copied.
        source.allEntriesMatch(putProcedure);
    }


    @Override
    protected final
    void           rehash( int newCapacity ) {


        // The old arrays are kept so that each live key can be rehashed into fresh arrays of
        // newCapacity. REMOVED markers are not carried over.
        int oldLength =               keys.length;
        Object[] oldKeys =  keys;
        float[] oldVals =  values;

        /* Re-initialize data structures to new capacity */
        keys = new Object[newCapacity];
        // Every slot must start as FREE, because findInsertIndex and the scans in this class test
        // for that marker.
        Arrays.fill(keys, FREE);
        values = new float[newCapacity];

        for( int i = oldLength ; i --> 0 ;) {

            if( oldKeys[i] != FREE && oldKeys[i] != REMOVED) {

                Object key = oldKeys[i];

                int index = findInsertIndex((K) key);

                // A negative result means two old keys count as the same key under the current
                // hashing; reportKeyConflict is given the stored key and the incoming key.
                if (index < 0) {

                    /*
                     * Key is already present in the new table
                     */
                    reportKeyConflict(                                keys[-index - 1], key);
                }

                keys[  index] = key;

                values[index] = oldVals[i];
            }
        }
    }

    /**
     * Returns 0.0F both for a missing key and for a key stored with 0.0F; containsKey tells the
     * two apart.
     */
    public final
    float getValue( K key ) {

        int index = findIndex(key);

        float v = 0.0F;

        if( index >= 0 ) {
            v = values[index];
        }
        return v;
    }

    @Override
    public final
    void clear() {
        // super.clear runs first, then both arrays are reset in place, so capacity stays the same
        // and every slot is FREE with value 0.0F.
        super.clear();
        Arrays.fill( keys, 0, keys.length, FREE );
        Arrays.fill( values, 0, values.length, ( 0.0F) );
    }


    /**
     * Returns the removed value, or 0.0F when id is absent, in which case nothing changes.
     */
    public final
    float remove( K id ) {

        float v =                        0.0F;

        int index = findIndex(id);

        if( index >= 0 ) {
            v = values[index];
            removeAt(index);
        }
        return v;
    }

    @Override
    public final
    boolean equals(Object obj) {
        boolean equals;

        // Only another ObjectFloatHashMap can be equal. Equal sizes, plus every entry here being
        // present there with an == equal value, cover both directions. Under == a NaN value never
        // matches, and 0.0F matches -0.0F.
        if( !( obj instanceof ObjectFloatHashMap ) ) {

            equals = false;
        } else {

            ObjectFloatHashMap<K> mp = ( ObjectFloatHashMap<K> ) obj;

            equals = mp.size() == this.size() &&  allEntriesMatch( new EqualityProcedure( mp ) );
        }
        return equals;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final
    ObjectFloatHashMap<K> copy() {

        // The values array gets a fresh copy with the same contents, so float writes to either map
        // stay separate.
        ObjectFloatHashMap<K> copy = (ObjectFloatHashMap<K>) super.copy();

        copy.values =                                          new float[values.length];

        System.arraycopy(this.values, 0, copy.values, 0, copy.values.length);

        return copy;
    }


    @Override
    protected final
    void removeAt(int index) {

        // The value is zeroed before the base class marks the slot, keeping removed slots at 0.0F.
        values[ index ] = 0.0F;

        super.removeAt(index);
    }


    /**
     * Collects live values from the highest slot down, so the order follows slot positions rather
     * than insertion. The length equals size().
     */
    private float[] valuesArray() {

        float[] result                              = new float[size()];

        float[] initial = values       ;
        Object[] keys = this.keys;
        int count                   = 0;
        int idx = initial.length;

        while                 (idx --> 0) {

            if( keys[idx] != FREE && keys[idx] != REMOVED) {
                result[count++] = initial[idx];
            }
        }

        return result;
    }

    /**
     * Same top-down slot order as valuesArray, so index i of each array refers to the same entry
     * while the map is unchanged.
     */
    private Object[] keysArray() {
        Object[] array                 = new Object[size()];

        Object[] keyArray = keys;

        int initial = keyArray.length;
        int i = 0;

        while                   (initial --> 0) {

            Object o = keyArray[initial];

            if( o != FREE && o != REMOVED) {

                array[i++] = o;
            }
        }

        return array;
    }

    /**
     * Works like Collection.toArray(T[]): an output shorter than size() is replaced by a new array
     * of its component type with length size(). A longer output is filled from index 0, and its
     * slots past the keys are left untouched.
     */
    private K[] keysArray( K[] output ) {

        int size = size();
        K[] runtimeArray;

        if( output.length < size){
            runtimeArray = (K[]) Array.newInstance(output.getClass().getComponentType(), size);
        }
        else {
            runtimeArray = output;
        }

        Object[] keyArray                  = keys;

        int initial = keyArray.length;
        int i = 0;

        while                   (initial --> 0) {

            Object o = keyArray[initial];

            if( o != FREE && o != REMOVED) {
                runtimeArray[i++] = (K) o;
            }
        }

        return runtimeArray;
    }

    /**
     * Linear scan over every slot using ==, so a NaN value is never found.
     */
    public final
    boolean containsValue( float val ) {

        Object[] keys = this.keys         ;

        float[] values = this.values;

        int i = values.length;

        while                     (i --> 0) {

            if( keys[i] != FREE && keys[i] != REMOVED && val == values[i]) {
                return true;
            }
        }

        return false;
    }

    public final
    boolean containsKey(K o) {
        return contains(    o);
    }


    private boolean forEachKey( ValuePredicate<K> predicate) {

        return forEach( predicate );
    }

    /**
     * True when p accepts the value in every live slot. Empty and removed slots pass without
     * calling p, so an empty map gives true.
     */
    private
    boolean allMatch( FloatPredicate p ) {

        Object[] keys = this.keys;

        float[] values = this.values;

        int i = values.length;

        while( i --> 0     ) {

            if( (keys[i] == FREE || keys[i] == REMOVED) || p.test( values[i] ) ) {}

            else {

                return false;
            }
        }

        return true;
    }


    /**
     * Visits live entries from the last slot down and returns false at the first rejection;
     * writeExternal relies on that early stop to detect a failed write.
     */
    private
    boolean allEntriesMatch( EntryProcedure<K> procedure ) {

        Object[] keys = this.keys;

        float[] values = this.values;

        int i = keys.length;

        while( i --> 0 ) {

            if( (keys[i] == FREE || keys[i] == REMOVED) ||  procedure.test( ( K ) keys[i], values[i]))

            {
            }

            else {

                return false;
            }
        }

        return true;
    }


    /**
     * Removes every entry the procedure rejects and keeps the ones it accepts. reenableAutoCompaction
     * runs in finally, so it also runs when the procedure throws.
     */
    private
    boolean removeEntriesIf( EntryProcedure<K> procedure ) {

        Object[] keys = this.keys;
        float[]
                 values = this.values;

        boolean removed = false;

        tempDisableAutoCompaction();

        try {

            for( int i = keys.length; i --> 0   ; ) {

                if( (keys[i] == FREE || keys[i] == REMOVED) || procedure.test((K) keys[i], values[i])) {

                }
                else {
                    removeAt(i);
                    removed = true;
                }
            }
        } finally {
            reenableAutoCompaction(true);
        }
        return removed;
    }


    /**
     * Calls supplier once per live slot, from the last slot down; keys and size are left
     * unchanged.
     */
    private void fillValues( FloatSupplier supplier ) {

        Object[] keys = this.keys;

        float[] values = this.values;

        for( int i = values.length; i --> 0 ;) {

            if( keys[i] != FREE && keys[i] != REMOVED ) {
                values[i] = supplier.get();
            }
        }

    }


    /**
     * Adds 1 to an existing value, so 2.5F becomes 3.5F. An absent key stays absent and the result
     * is false.
     */
    private boolean incrementIfPresent( K key ) {

        int index = findIndex(key);

        if ( index < 0 ) {
            return false;
        }

        values[    index ]++;

        return true;
    }


    /**
     * Same as the one-argument version but adds howMuch: with 2.0F stored and howMuch 0.5F, the
     * result is 2.5F.
     */
    private boolean incrementIfPresent( K key, float howMuch ) {

        int index = findIndex(key);

        if ( index < 0 ) {return false; } else {
                                                  this.values[   index ] += howMuch    ; }

               return true;
    }


    /**
     * For a present key holding 2.0F, putOrAdd(k, 1.5F, 9.0F) stores and returns 3.5F; for an
     * absent key it stores and returns 9.0F. In both cases the result is the value now stored.
     */
    private float putOrAdd( K keyA, float addAmount, float newValue ) {

        int dstIndex = findInsertIndex ( keyA );

        float value;

        boolean dstIsFree;

        if( dstIndex < 0 ) {

            dstIsFree = false;
            value = values[ -dstIndex - 1 ] += addAmount;

            dstIndex = -dstIndex - 1;
        } else {

            dstIsFree = true;

                                      values[          dstIndex   ] =                    newValue;


            value  = newValue;
        }

        Object oldKey = keys[dstIndex];


        // The key is written on both paths, which for a present key rewrites the same slot. The
        // hook runs only when a new slot was taken.
        keys[ dstIndex ] = keyA;
        if (dstIsFree) {
            postInsertHook( oldKey == FREE);
        }

        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final
    void writeExternal( ObjectOutput output ) throws IOException {

        // Writes version byte 0 and the entry count. readExternal then expects that many entries,
        // each an object key followed by a float.
        output.writeByte(0);

        output.writeInt(size);

        ObjectOutputWriter writer = new ObjectOutputWriter(output);
                             // A false result means the writer stopped on an entry; the exception
                             // it kept in lastException is rethrown.
                             if( !allEntriesMatch((EntryProcedure) writer)) {
            throw writer.lastException;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final
    void readExternal( ObjectInput input )
            throws IOException, ClassNotFoundException {

        // Read only to stay aligned with the stream; its value is not used.
        byte version = input.readByte();     // version
        int size = input.readInt();

        // Sizes the table for the incoming count and replaces the values array; the entries then
        // go in through ordinary put calls.
        allocateCapacity(size);
            // size --> 0 runs exactly size times; three entries are read with size at 2, 1 and 0.
            for(;size --> 0;) {

                put((K) input.readObject(), input.readFloat());
            } // read entries
    }


    @Override
    public final
    String toString() {

        // Builds {k1=v1,k2=v2} in top-down slot order, and an empty map gives {}. The procedure
        // always returns true, so every entry is printed, and first keeps the comma off the first
        // pair.
        final StringBuilder builder = new StringBuilder( "{" );
        allEntriesMatch( new EntryProcedure<K>()
        {
            private boolean first = true;

            @Override
            public
            boolean test(K key, float value) {

                      if(first) {

                    first = false;
                }
                else {
                    builder.append(",");
                }

                builder.          append(     key);
                builder.
                         append(           "="  );

                builder.                   append( value );
                return true;
            }
        } );


        return builder.                     append(     "}").toString();
    }

    /**
     * Tests one entry of the receiving map against map, the other map: the key must be present
     * there, and the two floats must be == equal.
     */
    private static final class EqualityProcedure implements EntryProcedure{

        private final ObjectFloatHashMap map;

        EqualityProcedure(ObjectFloatHashMap map) {
            this.map = map;
        }

        @Override
        public final
        boolean test(Object key, float value) {
            // findIndex is checked first because getValue returns 0.0F for a missing key, which
            // would otherwise match a stored 0.0F.
            return map.findIndex(key) >= 0 &&
                     floatsEqual( value,           map.         getValue(    key) );
        }

        private static boolean floatsEqual( float a, float b ) {

            return a == b;
        }
    }



}
