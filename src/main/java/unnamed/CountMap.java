/*
 * Adapts a HashTable that maps keys to primitive ints into a java.util.Map with Integer values.
 * Reads, writes and removals go straight to the backing store, and get uses contains to tell a
 * stored zero from an absent key. entrySet returns a live view whose iterator walks the store with
 * an IntValueHashIterator and builds a new entry at each step. On that view, remove and the bulk
 * changes report through ErrorUtil and then throw. Cloning gives the copy its own store from
 * store.copy(), and externalization writes a version byte followed by the store object.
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
import java.util.Set;

/**
 * {@link Map} view over a {@link HashTable} that stores <tt>int</tt> values.
 */
public final class CountMap<V> extends AbstractMap implements Externalizable, Cloneable, Map
{
        /**
         * The backing table shared by every map operation and by the entry-set view; nothing here
         * checks it for null.
         */
        protected HashTable<V> store;

        /**
         * Externalizable deserialization needs this public no-argument constructor; store stays
         * null until readExternal assigns it.
         */
        public CountMap()
                { }

        /**
         * Wraps the given table as is, so writes through this map and through the table reach the
         * same data.
         */
        public CountMap(HashTable< V > store)
                { this.store = store; }

        // - - - -

        private HashTable< V > getStore()
                { return store; }

        /**
         * @return A CountMap backed by a copy of this map's store.
         */
        public final Object clone()
        throws CloneNotSupportedException
        {
                return copy();
        }

        /**
         * super.clone() yields a shallow copy whose store field points at this map's table, so it
         * is replaced with store.copy() before returning.
         */
        private CountMap copy()
        {
                CountMap copy;

                try {
                        copy = (CountMap) super.clone();
                        copy.store = store.copy();
                } catch (CloneNotSupportedException unexpected) {
                        Error echo = new InternalError();
                        ErrorUtil.report(echo);
                        throw echo;
                }
                return copy;
        }

// - - - -

        public final Object put(Object k, Object value) { return put((V) k, (Integer) value); }

        /// stores the value for the key in the backing store
        public final Integer put(V key, Integer diff)
        {
                // Unboxes before storing, so a null value throws NullPointerException here.
                return store.put(key, diff.intValue());
        }

        /**
         * The (V) cast is unchecked and does not test the key's type at run time.
         */
        public final Object remove(Object key)
                { return store.remove((V) key); }

        public final Integer get(Object key)
        {
                int retValue;

                // Traced: a key stored with 5 returns 5 at once; a key stored with 0 passes
                // contains and returns 0; an absent key also yields 0, fails contains and returns
                // null, as the Map contract expects.
                retValue = store.get((V) key);
                // a zero value is ambiguous: it may mean "missing" or a stored zero
                return retValue == 0 ? (store.contains(key) ? boxCount(retValue) : null)
                                     : boxCount(retValue)
                ;
        }

        public final void clear()
                { store.clear(); }

        private Integer takeOne(Object key)
                { return store.remove((V) key); }

// - - - -

        public final Set< Map.Entry< V, Integer > > entrySet()
        {
                // Each call builds a new view over the same store, so size, clear and iteration
                // always reflect the table's current contents.
                return new AbstractSet< Map.Entry< V, Integer > >() {
                        public final int size()
                                { return store.size(); }

                        public final boolean isEmpty()
                                { return CountMap.this.isEmpty(); }

                        public final boolean contains(Object o)
                        {
                                boolean found;
                                // An entry matches only when its key is present and the boxed
                                // stored value equals the entry's value; non-entries and null
                                // values give false.
                                if (o instanceof Map.Entry) {
                                        Object key = ((Map.Entry) o).getKey();
                                        Object value = ((Map.Entry) o).getValue();
                                        found = CountMap.this.containsKey(key) && CountMap.this.get(key).equals(value);
                                } else {
                                        found = false;
                                }
                                return found;
                        }

                        public final void clear()
                                { CountMap.this.clear(); }

                        private boolean unsupported()
                        {
                                UnsupportedOperationException e = new UnsupportedOperationException();
                                ErrorUtil.report(e);
                                throw e;
                        }

                        // Set-level remove and the bulk operations report the exception and throw;
                        // entries can still be removed during iteration through the iterator's
                        // remove.
                        public final boolean remove(Object o)
                        {
                                UnsupportedOperationException e = new UnsupportedOperationException();
                                ErrorUtil.report(e);
                                throw e;
                        }

                        public final boolean addAll(Collection collection)
                        {
                                UnsupportedOperationException e = new UnsupportedOperationException();
                                ErrorUtil.report(e);
                                throw e;
                        }

                        public final boolean retainAll(Collection collection)
                        {
                                UnsupportedOperationException e = new UnsupportedOperationException();
                                ErrorUtil.report(e);
                                throw e;
                        }

                        public final boolean removeAll(Collection collection)
                        {
                                UnsupportedOperationException e = new UnsupportedOperationException();
                                ErrorUtil.report(e);
                                throw e;
                        }

                        public final Iterator< Map.Entry< V, Integer > > iterator()
                        {
                                return new Iterator< Map.Entry< V, Integer > >() {
                                        
                                        // Iteration position lives in this store iterator, which
                                        // is created once per iterator() call.
                                        private final IntValueHashIterator< V > i
                                                        = new IntValueHashIterator< V >( getStore() );


                                        public final boolean hasNext()
                                                { return i.hasNext(); }

                                        private Map.Entry< V, Integer > nextEntry()
                                                { return next(); }

                                        public final Map.Entry< V, Integer > next()
                                        {
                                                // advance must run before getKey and getIntValue.
                                                // The entry captures both values at this point, so
                                                // later store changes do not show in its getValue.
                                                i.advance();
                                                
                                                final Object   k = i.getKey();
                                                final Integer  v = i.getIntValue();

                                                // setValue updates the cached value and writes it to
                                                // the store through put. hashCode is the key's hash
                                                // XOR the value's hash, so a null key throws.
                                                return new Map.Entry< V, Integer >()
                                                {
                                                        private final V         key   = (V) k;
                                                        private       Integer   value = v;
                                                
                                                        public final V getKey()
                                                                { return key; }
                                                        public final Integer getValue()
                                                                { return value; }
                                                        private Integer currentValue()
                                                                { return value; }
                                                        public final Integer setValue(Integer newValue)
                                                        {
                                                                value = newValue;
                                                                return CountMap.this.put(key, value);
                                                        }
                                                        private Integer updateValue(Integer newValue)
                                                        {
                                                                value = newValue;
                                                                return CountMap.this.put(key, value);
                                                        }
                                                        public final int hashCode()
                                                                { return key.hashCode() ^ value.hashCode(); }
                                                                
                                                        public final boolean equals(Object obj)
                                                        {
                                                                return obj instanceof Map.Entry
                                                                && (( Map.Entry ) obj).getKey()  .equals(key)
                                                                && (( Map.Entry ) obj).getValue().equals(value)
                                                                ;
                                                        }
                                                };
                                        }

                                        // Delegates to the store iterator, the only removal path
                                        // this view supports.
                                        public final void remove()
                                                { i.remove(); }


                                };
                        }
                };
        }

// - - - -

        public final boolean containsValue(Object value)
        {
                // Unboxes the argument, so a null throws NullPointerException and a non-Integer
                // throws ClassCastException.
                return store.containsValue(((Integer) value).intValue());
        }

        public final boolean containsKey(Object key)
                { return store.contains(key); }

        public final int size()
                { return store.size(); }

        public final boolean isEmpty()
                { return size() == 0; }

        public final void putAll(Map source)
        {
                Iterator entries;
                int n;

                entries = source.entrySet().iterator();
                n = source.size();
                // Loops by the source's size instead of hasNext. A source of three entries makes
                // exactly three next() calls, and a non-Integer value fails at the cast.
                while (n-- > 0) {
                        Map.Entry entry = (Map.Entry) entries.next();

                        put(entry.getKey(), (Integer) entry.getValue());
                }
        }

// - - -  - - - -  - - -
        
        protected static Object  identity (Object key)  { return key; }
        private   static Object  identityOf(Object key) { return key; }
        
        /**
         * Used by get to turn the store's int into the Integer it returns.
         */
        protected static Integer boxCount  ( int   value) { return value; }
        private   static int     unboxCount(Object value) { return (Integer) value; }

// - - -  - - - -  - - -

        public final void readExternal(ObjectInput in)
        throws      IOException,
                    ClassNotFoundException
        {
                byte version;

                // The version byte is read but not checked; reading must follow writeExternal's
                // order of a byte, then the store object.
                version = in.readByte();
                store   = ( HashTable<V> ) in.readObject();
        }

        public final void writeExternal(ObjectOutput out)
        throws      IOException
        {
                // Writes version 0 ahead of the store, which is the order readExternal reads them
                // back.
                out.writeByte(0);
                out.writeObject(store);
        }
}
