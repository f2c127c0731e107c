package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * An open-addressed hash map from <code>int</code> keys to
 * <code>long</code> values.
 */
final public class IntLongHashMap
	extends IntKeyHash
	implements Externalizable
{
    private static long serialVersionUID = 1L;
    /**
	 * The map values.
	 */
	protected transient long [] values;

	/**
	 * Copies every entry it is handed into this map.
	 */
	private final EventSink putAllProcedure = new ForwardingListener( this );

	/**
	 * Creates a new <code>IntLongHashMap</code> instance.
	 */
	public IntLongHashMap()
	{
		super();
	}

	/**
	 * Creates a new <code>IntLongHashMap</code> instance with the
	 * specified initial capacity.
	 *
	 * @param capacity The number of entries the map will hold.
	 */
	private IntLongHashMap( int capacity )
	{
		super( capacity );
	}

	/**
	 * Creates a new <code>IntLongHashMap</code> instance with the
	 * specified initial capacity and load factor.
	 *
	 * @param capacity The number of entries the map will hold.
	 * @param growthFactor the load factor of the map.
	 */
	private IntLongHashMap( int capacity, float growthFactor )
	{
		super( capacity, growthFactor );
	}

    /**
     * Creates a new <code>IntLongHashMap</code> instance with the
     * given hashing strategy.
     * @param hashingStrategy used for equality/hashing purposes.
     */
    private IntLongHashMap( IntHashingStrategy hashingStrategy )
    {
        super( hashingStrategy );
    }

    /**
     * Creates a new <code>IntLongHashMap</code> instance with the
     * given initial capacity and hashing strategy.
     * @param initialCapacity an <code>int</code> value
     * @param hashingStrategy used for equality/hashing purposes.
     */
    private IntLongHashMap( int initialCapacity, IntHashingStrategy hashingStrategy )
    {
        super( initialCapacity, hashingStrategy );
    }

    /**
     * Creates a new <code>IntLongHashMap</code> instance with the
     * given initial capacity, load factor and hashing strategy.
     * @param initialCapacity an <code>int</code> value
     * @param loadFactor a <code>float</code> value
     * @param hashingStrategy used for equality/hashing purposes.
     */
    private IntLongHashMap( int initialCapacity,
    						 float loadFactor,
    						 IntHashingStrategy hashingStrategy )
    {
        super( initialCapacity, loadFactor, hashingStrategy );
    }

	/**
	 * @return a deep clone of this collection
	 */
	@Override
    public Object clone()
	{
		IntLongHashMap m = ( IntLongHashMap )super.clone();
		m.values = values.clone();
		return m;
	}

	/**
	 * Creates a new <code>IntLongCursor</code> instance for this
	 * collection.
	 *
	 * @return an <code>IntLongCursor</code> value
	 */
	public IntLongCursor iterator()
	{
		return new IntLongCursor( this );
	}

	/**
	 * Sets up the specified map.
	 *
	 * @param initialCapacity an <code>int</code> value
	 * @return an <code>int</code> value
	 */
	@Override
    protected int allocateCapacity( int initialCapacity )
	{
		int capacity;

		capacity = super.allocateCapacity( initialCapacity );
		values = new long[ capacity ];
		return capacity;
	}

	/**
	 * Inserts a key/value pair into the map.
	 *
	 * @param key an <code>int</code> value
	 * @param value a <code>long</code> value
	 * @return the previous value associated with <tt>key</tt>,
     * or (long)0 if none was found.
	 */
	public long put( int key, long value )
	{
		int index = insertionIndex( key );

		return insertAt( key, value, index );
	}

	/**
	 * Inserts a key/value pair into the map if the specified key is not already
	 * associated with a value.
	 *
	 * @param key an <code>int</code> value
	 * @param value a <code>long</code> value
	 * @return the previous value associated with <tt>key</tt>,
     * or (long)0 if none was found.
	 */
	private long putIfAbsent( int key, long value )
	{
		int index = insertionIndex( key );
		if ( index < 0 )
			return values[-index -1];

		return insertAt( key, value, index );
	}

	private long insertAt( int key, long value, int index )
	{
		long previous = (long)0;
		boolean isNewMapping = true;
		if ( index < 0 ) {
			index = -index -1;
			previous = values[index];
			isNewMapping = false;
		}
		byte previousState = this.states[index];
		this.keys[index] = key;
		this.states[index] = 1;
		values[index] = value;
		if ( isNewMapping ) {
			postInsertHook( previousState == 0 );
		}

		return previous;
	}

	/**
	 * Puts all entries of <tt>other</tt> into this map.
	 *
	 * @param other the map to copy entries from
	 */
	private void putAll( IntLongHashMap other )
	{
		other.forEachEntry( putAllProcedure );
	}

	/**
	 * rehashes the map to the new capacity.
	 *
	 * @param newCapacity an <code>int</code> value
	 */
	@Override
    protected void rehash( int newCapacity )
	{
		int oldCapacity = this.keys.length;
		int oldKeys[] = this.keys;
		long oldVals[] = values;
		byte oldStates[] = this.states;

		this.keys = new int[newCapacity];
		values = new long[newCapacity];
		this.states = new byte[newCapacity];

		for ( int i = oldCapacity; i -- > 0; ) {
			if( oldStates[i] == 1 ) {
				int o = oldKeys[i];
				int index = insertionIndex( o );
				this.keys[index] = o;
				values[index] = oldVals[i];
				this.states[index] = 1;
			}
		}
	}

	/**
	 * retrieves the value for <tt>key</tt>
	 *
	 * @param key an <code>int</code> value
	 * @return the value of <tt>key</tt> or (long)0 if no such mapping exists.
	 */
    public long get( int key )
    {
        int index = indexOf( key );
        return index < 0 ? (long)0 : values[index];
    }

    /**
     * Empties the map.
     */
    @Override
    public void clear()
    {
        super.clear();
        Arrays.fill( this.keys, 0, this.keys.length, 0 );
        Arrays.fill( values, 0, values.length, (long)0 );
        Arrays.fill( this.states, 0, this.states.length, (byte)0);
    }

    /**
     * Deletes a key/value pair from the map.
     *
     * @param key an <code>int</code> value
     * @return the removed value, or (long)0 if it was not found in the map
     */
    public long remove( int key )
    {
        long prev = (long)0;
        int index = indexOf( key );
        if ( index >= 0 ) {
            prev = values[index];
            removeAt( index );	// clear key,state; adjust size
        }
        return prev;
    }

	/**
	 * Compares this map with another map for equality of their stored
	 * entries.
	 *
	 * @param other an <code>Object</code> value
	 * @return a <code>boolean</code> value
	 */
	@Override
    public boolean equals( Object other )
	{
		if ( ! ( other instanceof IntLongHashMap ) ) {
			return false;
		}
		IntLongHashMap that = ( IntLongHashMap )other;
		if ( that.size() != this.size() ) {
			return false;
		}
		return forEachEntry( new EqualityProcedure( that ) );
	}

	@Override
    public int hashCode()
	{
		HashCodeProcedure p;
		forEachEntry( p = new HashCodeProcedure() );
		return p.getHash();
	}

	/**
	 * removes the mapping at <tt>index</tt> from the map.
	 *
	 * @param index an <code>int</code> value
	 */
	@Override
	protected void removeAt( int index )
	{
		values[index] = (long)0;
		super.removeAt( index );  // clear key,state; adjust size
	}

	/**
	 * returns the values of the map as an array of long values.
	 *
	 * @return the values as a primitive array of long
	 */
	private long[] toValueArray()
	{
		long vals[] = new long[ size() ];
		long v[] = values;
		byte states[] = this.states;

		for( int i = v.length, j = 0; i-- > 0; ) {
			if ( states[i] == 1 ) {
				vals[ j++ ] = v[i];
			}
		}
		return vals;
	}

    /**
     * returns the keys of the map.
     *
     * @return the keys as an array of primitive int values
     */
    private int[] toKeyArray()
    {
       int keys[] = new int[size()];
       int k[] = this.keys;
       byte[] states = this.states;

       for ( int i = k.length, j = 0; i-- > 0; ) {
          if ( states[i] == 1 ) {
             keys[j++] = k[i];
          }
       }
       return keys;
    }

    /**
     * Provides access to the keys of the map. If
     * the supplied array is large enough, the keys are
     * copied into the supplied array.  If the array
     * is not large enough to hold all the keys, a new array
     * is created and filled with keys, and returned.
     *
     * @param dest the array to fill if it is large enough
     * @return an array holding the active keys in the map.
     */
    private int[] toArray(int[] dest)
    {
        int[] result = dest;
        if ( dest.length < size() ) {
            result = (int[]) Array.newInstance(
                dest.getClass().getComponentType(), size() );
        }

        int[] intData = this.keys;
        byte[] states = this.states;

        for (int i = intData.length, j = 0; i-- > 0;) {
            if (states[i] == 1) {
                result[j++] = intData[i];
            }
        }
        return result;
    }

    /**
     * checks for the presence of <tt>val</tt> in the values of
     * the map.
     *
     * @param val a <code>long</code> value
     * @return a <code>boolean</code> value
     */
    public boolean containsValue(long val)
    {
        byte states[] = this.states;
        long vals[] = values;

        for ( int i = 0, len = vals.length; i < len; i++ ) {
            if ( states[i] == 1 && val == vals[i] ) {
                return true;
            }
        }
        return false;
    }

    /**
     * checks for the present of <tt>key</tt> in the keys of the map.
     *
     * @param key an <code>int</code> value
     * @return a <code>boolean</code> value
     */
    public boolean containsKey( int key )
    {
        return contains( key );
    }

	/**
	 * Executes <tt>procedure</tt> for each value in the map.
	 *
	 * @param procedure a <code>LongProcedure</code> value
	 * @return false if the loop over the values terminated because
	 * the procedure returned false for some value.
	 */
	private boolean forEachValueWith( LongProcedure procedure )
	{
		return forEachValue( procedure );
	}

	private boolean forEachValue( LongProcedure procedure )
	{
		byte[] states = this.states;
		long[] values = this.values;

		for ( int i = values.length; i-- > 0; ) {
			if ( states[i] == 1 && !procedure.execute( values[i] ) ) {
				return false;
			}
		}
		return true;
	}

	private boolean forEachEntry( EventSink procedure )
	{
		byte[] states = this.states;
		int[] keys = this.keys;
		long[] values = this.values;

		for ( int i = keys.length; i-- > 0; ) {
			if ( states[i] == 1 && ! procedure.execute( keys[i], values[i] ) ) {
				return false;
			}
		}
		return true;
	}

    /**
     * retains only those entries in the map for which the
     * supplied {@link EventSink} returns true.
     *
     * @param procedure a <code>EventSink</code> value
     * @return true if the map was modified.
     */
    private boolean retainEntries(EventSink procedure)
    {
        boolean modified = false;
        byte states[] = this.states;
        int keys[] = this.keys;
        long values[] = this.values;

        tempDisableAutoCompaction();
        try {
            for ( int i = keys.length; i-- > 0; ) {
                if ( states[i] == 1 && ! procedure.execute( keys[i], values[i] ) ) {
                    removeAt( i );
                    modified = true;
                }
            }
        } finally {
            reenableAutoCompaction(true);
        }
        return modified;
    }

	/**
	 * replaces each value in this map with the next one from <tt>function</tt>.
	 *
	 * @param function a <code>LongGenerator</code> value
	 */
    private void transformValues(LongGenerator function)
    {
        byte states[] = this.states;
        long values[] = this.values;

        for ( int i = values.length; i-- > 0; ) {
            if ( states[i] == 1 ) {
                values[i] = function.next();
            }
        }
    }

    /**
     * Increments the primitive value mapped to key by 1
     *
     * @param key the key of the value to increment
     * @return true if the key was present in this map, false otherwise
     */
    private boolean increment( int key )
    {
        int index = indexOf( key );
        if ( index < 0 ) {
            return false;
        } else {
            long[] vals = values;
            vals[ index ]++;
            return true;
        }
    }

    /**
     * Adds the given amount to the primitive value mapped to key.
     *
     * @param key the key of the value to increment
     * @param increment the amount to add
     * @return true if the key was present in this map, false otherwise
     */
    private boolean incrementBy( int key, long increment )
    {
        int index = indexOf( key );
        if ( index < 0 ) {
            return false;
        } else {
            long[] vals = values;
            vals[ index ] += increment;
            return true;
        }
    }

	/**
	 * Adds <tt>amount</tt> to the value mapped to key, or maps key to
	 * <tt>put_if_absent</tt> if it is not present.
	 *
	 * @param key an <code>int</code> value
	 * @param amount a <code>long</code> value
	 * @param put_if_absent a <code>long</code> value
	 * @return the new value
	 */
	private long putAt( int key, long amount, long put_if_absent )
	{
		int index = insertionIndex( key );
		boolean isNewMapping;
        long newValue;

		if ( index < 0 ) {
			index = -index -1;
            newValue = ( values[index] ) + amount ;
			isNewMapping = false;
		} else {
            newValue = put_if_absent;
			isNewMapping = true;
		}

		byte previousState = this.states[index];
		this.keys[index] = key;
		this.states[index] = 1;
		values[index] = newValue;

		if ( isNewMapping ) {
			postInsertHook( previousState == 0 );
		}

		return newValue;
	}

	@Override
    public void writeExternal( ObjectOutput out )
		throws IOException
	{
		// VERSION
		out.writeByte( 0 );

		// SIZE
		out.writeInt( size );

        // ENTRIES
        ObjectOutputWriter oosw = new ObjectOutputWriter( out );
		if( !forEachEntry( oosw ) ) {
			throw oosw.lastException;
		}
	}

	@Override
    public void readExternal( ObjectInput in )
		throws IOException, ClassNotFoundException
	{
		// VERSION
		in.readByte();

		// SIZE
		int size = in.readInt();
		allocateCapacity( size );

		// ENTRIES
		while (size-- > 0) {
			int key = in.readInt();
            long val = in.readLong();
			put( key, val );
		}
	}

    @Override
    public String toString()
    {
        final StringBuilder buf = new StringBuilder("{");
        forEachEntry( new EventSink() {
            private boolean first = true;

            @Override
            public boolean execute( int key, long value )
            {
                if ( first ) first = false;
                else buf.append( "," );

                buf.append( key );
                buf.append( "=" );
                buf.append( value );
                return true;
            }
        } );
        return buf.append("}").toString();
    }

    private final class HashCodeProcedure implements EventSink {
		private IntLongHashMap map = IntLongHashMap.this;
		private int hash = 0;
		public int getHash() { return hash; }
		public HashCodeProcedure() {}
        @Override
        public boolean execute( int key, long value )
        {
            hash += map.hashingStrategy.computeHashCode( key ) ^
                            HashFunctions.hash( value );
			return true;
		}
	}

	private static final class EqualityProcedure
		implements EventSink
	{
		private final IntLongHashMap map;

		EqualityProcedure( IntLongHashMap p_map )
		{
			map = p_map;
		}

        @Override
        public boolean execute( int key, long value )
        {
			int index = map.indexOf( key );
			if ( index < 0 ) {
				return false;
			}
			if ( ! valuesEqual( value, map.get( key ) ) ) {
				return false;
			}
			return true;
		}

        static private boolean valuesEqual( long v1, long v2 )
		{
			return v1 == v2;
		}
	}
}
