/*
 * Adapts a primitive double-to-long hash table to the boxed java.util.Map interface. put,
 * containsKey, containsValue, size and clear unbox their arguments and forward to the table. get
 * and the other inherited AbstractMap methods go through a live entry-set view built on the
 * table's iterator, and entries from that view write changes back through put. Cloning copies the
 * table, and externalization writes a format byte followed by the table object.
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

public final class DoubleLongMap extends AbstractMap<Double, Long> implements Externalizable, Cloneable, Map<Double, Long> {
	/**
	 * Holds every entry; all map state lives here, so two maps sharing one table see each other's
	 * changes.
	 */
	protected DoubleLongHashMap table;
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * Leaves the table null, so map operations fail with NullPointerException until readExternal
	 * assigns one.
	 */
	public DoubleLongMap() {
	}

	public  DoubleLongMap( DoubleLongHashMap table) {
		super();
		this.table = table;
	}

	private DoubleLongHashMap getTable() {
		return this.table;
	}

	/**
	 * Object.clone copies the reference to the table, so the table is cloned as well; without that
	 * step, copy and original would share entries.
	 */
	private DoubleLongMap copy() {
		try {
			DoubleLongMap map = (DoubleLongMap) super.clone();
			map.table = this.table.clone();
			return map;
		} catch (CloneNotSupportedException e) {
			InternalError internalError = new InternalError();
			ErrorUtil.onThrow(internalError);
			throw internalError;
		}
	}
	/**
	 * Unboxing means a null key or value throws NullPointerException before the table is touched;
	 * the result is whatever the table reports for the replaced value.
	 */
	public final Long put( Double key,  Long value) {
		double keyPrimValue = key.doubleValue();
		long valuePrimValue = value.longValue();
		return this.table.put(keyPrimValue, valuePrimValue);
	}

	/**
	 * Example: for absent key 2.5 the table returns 0, containsKey is false, and the result is
	 * null; for a stored 0 under 2.5 the result is 0.
	 */
	private Long lookup( Double d) {
		double primKey = d;
		long primResult = this.table.get(primKey);
		// A zero result is only a real value when the key is present
		if ( primResult != 0L ) {
			return Long.valueOf( primResult );
		} else {
			return this.table.containsKey( primKey ) ? Long.valueOf( primResult ) : null;
		}

	}

	public final void clear() {
		this.table.clear();
	}

	/**
	 * Passes the key to the table's remove, so a call deletes the entry and returns the table's
	 * result.
	 */
	private Long lookupOrZero( Double d) {
		return this.table.remove(d);
	}

	/**
	 * The returned set is a view with no copy: size, clear and iteration act on the live table,
	 * and it rejects every bulk or single removal.
	 */
	public final Set<Entry<Double, Long>> entrySet() {
		return new AbstractSet<Entry<Double, Long>>() {
			public final int size() {
				return table.size();
			}

			public final boolean isEmpty() {
				return DoubleLongMap.this.isEmpty();
			}

			public final boolean contains( Object o) {
				if (!(o instanceof Entry)) {
					return false;
				}
				Object key = ((Entry) o).getKey();
				Object value = ((Entry) o).getValue();
				// containsKey casts to Double, so a non-Double key throws ClassCastException
				// instead of returning false; the value check then uses the inherited get, which
				// scans entries through this same set.
				if (!DoubleLongMap.this.containsKey(key)) {
					return false;
				}
				return DoubleLongMap.this.get(key).equals(value);
			}

			public final Iterator<Entry<Double, Long>> iterator() {
				// Each call wraps a fresh table iterator, so iteration order is whatever that
				// iterator yields.
				return new Iterator() {
					private final DoubleLongIterator delegate = new DoubleLongIterator(table);
					// Builds the same snapshot entry as next; each entry keeps its own key and
					// value copy, taken at the moment of advancing.
					private Map.Entry<Double, Long> nextEntry() {
						delegate.advance();
						final Double currentKey = delegate.key();
						final  Long currentValue = delegate.value();
						return new Entry() {
							private Long value = currentValue;
							private final Long originalValue = currentValue;
							private final Double key = currentKey;
							public final Object getKey() {
								return this.key;
							}

							public final Object getValue() {
								return this.value;
							}

							private Long setValueInternal( Long value) {
								this.value = value;
								return DoubleLongMap.this.put(this.key, value);
							}

							public final Object setValue( Object o) {
								this.value = (Long) o;
								return DoubleLongMap.this.put(this.key, value);
							}

							public final boolean equals( Object o) {
								return o instanceof Entry
										&& ((Entry) o).getKey().equals(this.currentKey())
										&& ((Entry) o).getValue().equals(this.currentValue());
							}

							private  Double currentKey() {
								return this.key;
							}

							private  Long currentValue() {
								return this.value;
							}

							public final int hashCode() {
								return this.currentKey().hashCode() ^ this.currentValue().hashCode();
							}
						};
					}

					// Advances the table iterator and captures its current key and value; the
					// entry keeps these copies, so later table changes do not alter an entry
					// already returned.
					public final Object next() {
						DoubleLongIterator delegate = this.delegate;
						delegate.advance();
						Double currentKey = delegate.key();
						Long currentValue = delegate.value();
						return new Entry() {
							private Long value = currentValue;
							private final Long originalValue = currentValue;
							private final Double key = currentKey;

							public final Object getKey() {
								return this.key;
							}

							public final Object getValue() {
								return this.value;
							}

							// Updates the entry's copy and writes the value into the map; a null
							// value fails on unboxing inside put.
							public final Object setValue(Object o) {
								this.value = (Long) o;
								return DoubleLongMap.this.put(this.key, value);
							}

							// Compares the other entry's key and value with equals, so it matches
							// any Map.Entry with the same boxed key and value.
							public final boolean equals(Object o) {
								return o instanceof Entry && ((Entry) o).getKey().equals(this.key)
										&& ((Entry) o).getValue().equals(this.value);
							}

							private Double currentKey() {
								return this.key;
							}

							private Long currentValue() {
								return this.value;
							}

							// Key hash XOR value hash, as the Map.Entry contract specifies, so
							// these entries hash like other map entries.
							public final int hashCode() {
								return this.currentKey().hashCode() ^ this.currentValue().hashCode();
							}

							private Long setValueInternal(Long value) {
								this.value = value;
								return DoubleLongMap.this.put(this.key, value);
							}
						};
					}

					public final boolean hasNext() {
						return this.delegate.hasNext();
					}

					// Removal goes through the table iterator, so it removes the entry last
					// returned by next.
					public final void remove() {
						this.delegate.remove();
					}
				};
			}

			private boolean throwUnsupported() {
				UnsupportedOperationException exception = new UnsupportedOperationException();
				ErrorUtil.onThrow(exception);
				throw exception;
			}

			// Single and bulk removal through the set are rejected after reporting the exception
			// to ErrorUtil; add is already unsupported in AbstractSet.
			public final boolean remove(Object o) {
				UnsupportedOperationException exception = new UnsupportedOperationException();
				ErrorUtil.onThrow(exception);
				throw exception;
			}

			public final boolean addAll( Collection<? extends Entry<Double, Long>> o) {
				UnsupportedOperationException exception = new UnsupportedOperationException();
				ErrorUtil.onThrow(exception);
				throw exception;
			}

			public final boolean retainAll( Collection<?> o) {
				UnsupportedOperationException exception = new UnsupportedOperationException();
				ErrorUtil.onThrow(exception);
				throw exception;
			}

			public final boolean removeAll( Collection<?> o) {
				UnsupportedOperationException exception = new UnsupportedOperationException();
				ErrorUtil.onThrow(exception);
				throw exception;
			}

			public final void clear() {
				DoubleLongMap.this.clear();
			}
		};
	}
	/**
	 * The argument is cast to Long, so other types throw ClassCastException and null throws
	 * NullPointerException.
	 */
	public final boolean containsValue( Object value) {
		return this.table.containsValue(((Long) value).longValue());
	}
	public final boolean containsKey( Object key) {
		return this.table.containsKey(((Double) key).doubleValue());
	}

	public final int size() {
		return this.table.size();
	}

	public final boolean isEmpty() {
		return this.size() == 0;
	}
	/**
	 * Entries are put one at a time, so a null key or value stops the loop partway through and the
	 * entries before it stay in the map.
	 */
	public final void putAll( Map<? extends Double, ? extends Long> map) {
		for (Entry<? extends Double, ? extends Long> entry : map.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}

	protected static Double boxDouble(double d) {
		return Double.valueOf(d);
	}

	private static double unboxDouble(Object o) {
		return ((Double) o).doubleValue();
	}

	protected static Long boxLong(long l) {
		return Long.valueOf(l);
	}

	private static long unboxLong(Object o) {
		return ((Long) o).longValue();
	}
	/**
	 * Reads in the order writeExternal writes: the format byte is read and ignored, then the table
	 * replaces the current one.
	 */
	public final void readExternal( ObjectInput input) throws IOException, ClassNotFoundException {
		input.readByte();
		this.table = (DoubleLongHashMap) input.readObject();
	}
	public final void writeExternal( ObjectOutput output) throws IOException {

		// Format byte written ahead of the table; readExternal skips it.
		output.writeByte(0);
		output.writeObject(this.table);
	}
}
