/*
 * Adapts an int-keyed IntObjectHashMap to java.util.Map. Keys are unboxed on the way in and boxed
 * on the way out through an IntObjectCursor. get, put, remove and containsKey go straight to the
 * delegate. The entry set is a new live view on each call: its size, clear and iterator removal
 * reach the delegate, and its other mutators throw. Cloning gives the copy its own delegate via
 * delegate.clone(), and the serialized form is rebuilt by readExternal after the no-arg
 * constructor.
 */
package unnamed;

import util.ErrorUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Map<Integer,V> view over an IntObjectHashMap. Every key is unboxed to int before it reaches the
 * delegate, so only Integer keys work. Serialized form is one version byte followed by the
 * delegate object.
 */
public final class IntKeyMap<V> extends AbstractMap<Integer,V> implements Externalizable, Cloneable, Map<Integer,V> {

    /**
     * Never throws CloneNotSupportedException in practice, because deepCopy turns that case into
     * an InternalError.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * Null after the no-arg constructor until readExternal assigns it. Every map method
     * dereferences it, so earlier use throws NullPointerException.
     */
    protected IntObjectHashMap<V> delegate;

    /**
     * Externalizable needs a public no-arg constructor; deserialization calls it and then fills
     * the map through readExternal.
     */
    public IntKeyMap(){

    }

    /**
     * Stores the reference without copying, so changes made through this map and through delegate2
     * are seen by both.
     */
    public IntKeyMap( IntObjectHashMap<V> delegate2 ) {

        delegate = delegate2;
    }


    private IntObjectHashMap<V> getDelegate() {

        return delegate;
    }


    /**
     * super.clone makes a field-by-field copy that would share the delegate. Replacing it with
     * delegate.clone() keeps the two maps' storage apart.
     */
    private IntKeyMap deepCopy()  {

        try {

            IntKeyMap copy = (IntKeyMap) super.clone();

            copy.delegate = delegate.clone();

            return copy;
        } catch( CloneNotSupportedException e) {

            // Cannot be reached while the class implements Cloneable; it is reported and rethrown
            // as an Error rather than a checked exception.
            InternalError e1 = new InternalError();

            ErrorUtil.report(e1);

            throw e1;
        }
    }


    @Override
    public final
    V put( Integer integer, V o ) {

// unboxKey casts and unboxes, so a null key throws NullPointerException before the delegate is
// reached.
int       v = unboxKey( integer );

      return delegate.put(v,     o );
    }


    @Override
    public final
    V get( Object o ) {

// A non-Integer argument throws ClassCastException here instead of yielding null, and a null
// argument throws NullPointerException.
int       v = unboxKey( o );

      return delegate.get(      v );
    }

    @Override
    public final
    void clear() {
        delegate.clear();
    }

    @Override
    public final
    V remove( Object o ) {

// Same key rules as get: null or non-Integer keys throw before anything is removed.
int       v = unboxKey( o );

      return delegate.remove(       v );
    }

    @Override
    public final
    Set<Entry<Integer, V>> entrySet() {

        // The view holds no entries of its own; every call reads the delegate through
        // IntKeyMap.this, so it reflects later changes to the map.
        return new AbstractSet<Entry<Integer, V>>() {

            @Override
            public final
            boolean add( Entry<Integer, V> o ) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            int size() {
                // Reads the delegate directly, so it always agrees with IntKeyMap.size().
                return delegate.size();
            }

            @Override
            public final
            boolean isEmpty() {
                return IntKeyMap.this.isEmpty();
            }

            @Override
            public final
            boolean contains(Object o) {

                if (o instanceof Entry) {

                    Object key = (( Entry ) o).getKey();

                    Object value   = (( Entry ) o).getValue();

                    // For an entry (3, v), the result is true only when key 3 is mapped and the
                    // stored value's equals accepts v. A non-Integer key throws ClassCastException
                    // from containsKey.
                    return IntKeyMap.this.containsKey(key) &&            get(key).equals(value);
                }
                return false;
            }

            @Override
            public final
            Iterator<Entry<Integer, V>> iterator() {

                return new Iterator<Entry<Integer, V>>() {

                    // Each iterator gets its own cursor on the delegate, so two iterators over the
                    // same view move independently.
                    final IntObjectCursor<V> cursor = new IntObjectCursor<V>( delegate );


                    @Override
                    public final
                    Entry<Integer, V> next() {
                        // The cursor moves before the reads, so the key and value returned are
                        // those at the position just reached.
                        cursor.advance();

                        Integer entryKey = cursor.currentKey();

                        final V entryValue = cursor.currentValue();

                        return new Entry<Integer, V>() {

                            // Key and value are captured when next runs. Later changes to the map
                            // do not show in getValue unless they go through this entry's
                            // setValue.
                            private V original = entryValue;

                            private final Integer key = entryKey;

                            private V value = original;

                            @Override
                            public final
                            Integer getKey() {
                                return key;
                            }

                            @Override
                            public final
                            boolean equals(Object o) {
                                // Accepts any Map.Entry with an equal key and an Objects.equals
                                // value, so a null value matches only another null.
                                return (o instanceof Entry) && (( Entry ) o).getKey().equals(key) && Objects.equals((( Entry ) o).getValue(), value);
                            }

                            private Integer keyOf() {
                                return key;
                            }

                            @Override
                            public final
                            V getValue() {
                                return value;
                            }

                            @Override
                            public final
                            int hashCode() {
                                // Same formula as Map.Entry.hashCode, key hash XOR value hash with
                                // 0 for null. For example, key 5 and a value hashing to 3 give 5 ^
                                // 3 = 6.
                                return key.hashCode() ^ Objects.hashCode(value);
                            }

                            @Override
                            public final
                            V setValue( V newValue ) {

                                // Updates the entry's own copy, then writes through to the map;
                                // the result is the map's previous value as returned by put.
                                value = newValue;
                                return put( key, newValue );
                            }
                        };
                    }

                    // Builds the same kind of entry as next, but its equals and hashCode call the
                    // values' own methods, so both this value and the compared entry's value must
                    // be non-null.
                    private Entry<Integer, V> nextEntry() {
                        cursor.advance();
                        Integer entryKey = cursor.currentKey();
                        final V entryValue = cursor.currentValue();
                        return new Entry<Integer, V>() {

                            private V original = entryValue;

                            private final Integer key = entryKey;

                            private V value = original;

                            @Override
                            public final
                            Integer getKey() {
                                return key;
                            }

                            @Override
                            public final
                            boolean equals(Object o) {
                                return (o instanceof Entry) && (( Entry ) o).getKey().equals(key) && (( Entry ) o).getValue().equals(value);
                            }

                            private Integer keyOf() {
                                return key;
                            }

                            @Override
                            public final
                            V getValue() {
                                return value;
                            }

                            @Override
                            public final
                            int hashCode() {
                                return key.hashCode() ^ value.hashCode();
                            }

                            @Override
                            public final
                            V setValue( V newValue ) {
                                value = newValue;
                                return put( key, newValue );
                            }
                        };
                    }

                    @Override
                    public final
                    boolean hasNext() {
                        // Delegates to the cursor, which is the only place that knows whether
                        // another live slot follows.
                        return cursor.hasNext();
                    }

                    @Override
                    public final void remove() {
                        // Removal goes through the cursor and so reaches the delegate; the view's
                        // own remove, removeAll and retainAll all throw.
                        cursor.remove();
                    }
                };
            }

            // Declared to return boolean but never returns normally; it reports and then throws.
            private boolean throwUnsupported() {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            boolean remove(Object o) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            boolean addAll(Collection<? extends Entry<Integer, V>> objects) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            boolean retainAll(Collection<?> objects) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            boolean removeAll(Collection<?> objects) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                ErrorUtil.report( e );
                throw e;
            }

            @Override
            public final
            void clear() {
                // Empties the backing delegate, so the outer map and every view see the removal.
                IntKeyMap.this.clear();
            }
        };
    }

    @Override
    public final
    boolean containsValue( Object o ) {
        // The cast to V is erased at runtime, so any object reaches delegate.containsValue
        // unchanged.
        return delegate.containsValue( ( V ) o );
    }


    @Override
    public final
    boolean containsKey( Object o ) {

        // A non-Integer argument throws ClassCastException rather than returning false.
        int key = unboxKey( o );

        return delegate.containsKey(   key);
    }

    @Override
    public final
    int size() {
        return delegate.size();
    }

    @Override
    public final
    boolean isEmpty() {
        // Goes through size(), which reads the delegate's count.
        return size() == 0;
    }

    @Override
    public final
    void putAll( Map<? extends Integer, ? extends V> map ) {

        // Takes exactly map.size() entries from the iterator instead of testing hasNext, so the
        // source must not change size during the call. Each pair goes through put, so a null key
        // throws NullPointerException.
        Iterator<? extends Entry<? extends Integer, ? extends V>> entryIterator = map.entrySet().iterator();

        // sz --> 0 parses as sz-- > 0. For a size of 3 the body runs with sz at 2, 1 and 0, three
        // times in all.
        for(int sz = map.size(); sz --> 0;) {

            Entry<? extends Integer, ? extends V> next = entryIterator.next();

            put( next.                         getKey(),
                 next.                                      getValue());
        }
    }

    /**
     * Autoboxing here goes through Integer.valueOf.
     */
    protected static Integer boxKey( int key ){

        return                             key;
    }

    /**
     * A null key fails on unboxing with NullPointerException, and a key of any other type fails on
     * the cast with ClassCastException.
     */
    private static int unboxKey( Object key ){

        return ( Integer ) key;
    }


    /**
     * Returns its argument unchanged.
     */
    protected          static Object identity( Object key ) {

        return key;
    }

    private static Object passThrough( Object key ) {

        return key;
    }

    @Override
    public final
    void readExternal( ObjectInput input )
    throws IOException, ClassNotFoundException {
        // Read only to keep in step with the byte writeExternal puts first; its value does not
        // change how the delegate is read.
        byte version = input.readByte();
        // Replaces any current delegate. A stream object that is not an IntObjectHashMap throws
        // ClassCastException here, while its value type is not checked.
        delegate = ( IntObjectHashMap<V> ) input.readObject();
    }

    @Override
    public final
    void writeExternal( ObjectOutput output ) throws IOException {
        // Writes version byte 0, then the delegate through its own serialization.
        output.writeByte( 0   );
        output.writeObject(delegate);
    }


}
