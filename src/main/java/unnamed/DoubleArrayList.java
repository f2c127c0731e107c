package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Random;

/**
 * <p>
 * Resizable-array list of <code>double</code> values.
 * </p>
 * 
 * <p>
 * This implementation of double list is mutable. You can both modify values in
 * the array and the size of the array can be adjusted by adding and removing
 * elements.
 * </p>
 * 
 * <p>
 * Note that this implementation is not synchronized.
 * </p>
 * 
 */
@SuppressWarnings({ "serial", "unused" })
public final class DoubleArrayList implements Externalizable, Cloneable {
	private static long serialVersion = 1;

	private static int DEFAULT_CAPACITY = 10;

	// Backing store. Only the first count slots hold list values; the rest is spare capacity.
	private double elements[];

	private int count;

	/**
	 * <p>
	 * Creates an empty list
	 * </p>
	 */
	public DoubleArrayList() {
		this(DEFAULT_CAPACITY);
	}

	/**
	 * <p>
	 * Creates an empty list with the specified capacity.
	 * </p>
	 * 
	 * @param capacity
	 *            the capacity of the new list.
	 */
	public DoubleArrayList(final int capacity) {
		elements = new double[capacity];
		count = 0;
	}

	private DoubleArrayList(final double elements[]) {
		// Capacity is at least DEFAULT_CAPACITY, so a 3-element array still gets 10 slots.
		this(Math.max(elements.length, DEFAULT_CAPACITY));
		addAll(elements, 0, elements.length);
	}

	// Grows to twice the current length, or to the requested capacity if that is larger. With
	// length 10, asking for 11 gives 20 and asking for 25 gives 25. The max also matters at length
	// 0, where doubling gives 0.
	private void ensureCapacity(final int capacity) {
		if (capacity > elements.length) {
			final double buffer[] = new double[Math.max(elements.length << 1, capacity)];
			System.arraycopy(elements, 0, buffer, 0, elements.length);
			elements = buffer;
		}
	}

	/**
	 * <p>
	 * Returns the number of elements in this list.
	 * </p>
	 * 
	 * @return the number of elements in this list.
	 */
	public final int size() {
		return count;
	}

	private boolean isEmpty() {
		return count == 0;
	}

	/**
	 * <p>
	 * Trims the capacity of the list to the current size.
	 * </p>
	 * 
	 * <p>
	 * An application can use this operation to minimize the storage of an
	 * double list instance.
	 * </p>
	 */
	private void trimToSize() {
		if (elements.length > count) {
			final double buffer[] = new double[count];
			copyTo(buffer, 0, buffer.length);
			elements = buffer;
		}
	}

	/**
	 * <p>
	 * Adds the specified element to this list.
	 * </p>
	 * 
	 * @param element
	 *            the element to add.
	 */
	public final void add(final double element) {
		// Capacity is ensured before the write, so count++ never runs past the array end.
		ensureCapacity(count + 1);
		elements[count++] = element;
	}

	private void addAll(final double elements[]) {
		addAll(elements, 0, elements.length);
	}

	private void addAll(final double elements[], final int offset, final int numberOfElements) {

		ensureCapacity(count + numberOfElements);
		System.arraycopy(elements, offset, this.elements, this.count, numberOfElements);
		this.count += numberOfElements;
	}

	private void insert(final int index, final double element) {
		if (index == count) {
			add(element);
		} else {
			// Grow first, then shift the tail right by one to free the slot at index.
			// System.arraycopy handles the overlapping source and destination correctly.
			ensureCapacity(count + 1);
			System.arraycopy(elements, index, elements, index + 1, count - index);
			elements[index] = element;
			count++;
		}
	}

	private void insertAll(final int index, final double elements[]) {
		final int length = elements.length;

		if (index == count) {
			addAll(elements, 0, length);
		} else {
			ensureCapacity(count + length);
			System.arraycopy(this.elements, index, this.elements, index + length, count - index);
			System.arraycopy(elements, 0, this.elements, index, length);
			count += length;
		}
	}

	private void insertAll(final int index, final double elements[], final int offset, final int numberOfElements) {
		if (index == count) {
			addAll(elements, 0, numberOfElements);
		} else {
			ensureCapacity(count + numberOfElements);
			System.arraycopy(this.elements, index, this.elements, index + numberOfElements, count - index);
			System.arraycopy(elements, 0, this.elements, index, numberOfElements);
			count += numberOfElements;
		}
	}

	/**
	 * <p>
	 * Gets the element at the specified index.
	 * </p>
	 * 
	 * @param index
	 *            the index of the element to get.
	 * @return the element at the specified index.
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index &lt; 0 || index &gt;=
	 *             size()).
	 */
	public final double get(final int index) {
		// Only the upper bound is tested here. A negative index still throws
		// ArrayIndexOutOfBoundsException from the array access itself.
		if (index >= count) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		return elements[index];
	}

	private double getUnchecked(final int index) {
		return elements[index];
	}

	private void set(final int index, final double element) {
		if (index >= count) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		elements[index] = element;
	}

	private double replace(final int index, final double element) {
		if (index >= count) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		final double oldValue = elements[index];
		elements[index] = element;
		return oldValue;
	}

	private void overwrite(final int index, final double values[]) {
		final int length = values.length;

		if ((index < 0) || (index + length > count)) {
			throw new ArrayIndexOutOfBoundsException(index);
		} else {
			System.arraycopy(values, 0, elements, index, length);
		}
	}

	private void overwrite(final int index, final double values[], final int offset, final int length) {
		if ((index < 0) || (index + length > count)) {
			throw new ArrayIndexOutOfBoundsException(index);
		} else {
			System.arraycopy(values, 0, elements, index, length);
		}
	}

	private void setUnchecked(final int index, final double element) {
		elements[index] = element;
	}

	private void resetToDefaultCapacity() {
		reset(DEFAULT_CAPACITY);
	}

	public final void reset(final int capacity) {
		elements = new double[capacity];
		count = 0;
	}

	public final void clear() {
		count = 0;
		Arrays.fill(elements, 0, count, 0);
	}

	private void resetSize() {
		count = 0;
	}

	/**
	 * <p>
	 * Removes the element at the specified index from this list.
	 * </p>
	 * 
	 * <p>
	 * Shifts any subsequent elements to the left (decrements their index).
	 * </p>
	 * 
	 * @param index
	 *            the index of the element to remove.
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index &lt; 0 || index &gt;=
	 *             size()).
	 */
	public final double removeAt(final int index) {
		final double oldValue = get(index);

		if ((index < 0) || (index >= count)) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		// Elements after index move left by one. With count 5 and index 1, slots 2..4 are copied
		// to 1..3. Removing the last element needs no copy.
		if (index == 0) {
			System.arraycopy(elements, 1, elements, 0, count - 1);
		} else if (count - 1 == index) {
			// do nothing
		} else {
			System.arraycopy(elements, index + 1, elements, index, count - (index + 1));
		}

		count--;

		return oldValue;
	}

	public final void delete(final int index, final int length) {
		if ((index < 0) || (index >= count)) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		if (index == 0) {
			System.arraycopy(elements, length, elements, 0, count - length);
		} else if (count - length == index) {
			// do nothing
		} else {
			System.arraycopy(elements, index + length, elements, index, count - (index + length));
		}

		count -= length;
	}

	private void fillFrom(final ValueSupplier valueSupplier) {
		// Fills from the last slot down, so the supplier's first value lands at count - 1.
		for (int i = count; i-- > 0;) {
			elements[i] = valueSupplier.next();
		}
	}

	private void reverse() {
		final int length = count;

		if (length == 0) {
			// do nothing
		} else {
			if (length < 0) {
				throw new IllegalArgumentException("from cannot be greater than to");
			}

			int first = 0;
			int last = length - 1;

			// Swaps pairs from both ends until they meet. With an odd count the middle element
			// stays put.
			for (; first < last; first++, last--) {
				swap(first, last);
			}
		}
	}

	private void reverseUpTo(final int start, final int end) {
		final int length = end;

		if (length == 0) {
			// do nothing
		} else {
			if (length < 0) {
				throw new IllegalArgumentException("from cannot be greater than to");
			}

			int first = 0;
			int last = length - 1;

			for (; first < last; first++, last--) {
				swap(first, last);
			}
		}
	}

	private void shuffle(final Random random) {
		// nextInt(i) returns 0..i-1, so each step swaps slot i with a strictly lower slot.
		for (int i = count; i-- > 1;) {
			swap(i, random.nextInt(i));
		}
	}

	private final void swap(final int x, final int y) {
		final double temp = elements[x];
		elements[x] = elements[y];
		elements[y] = temp;
	}

	@Override
	public final Object clone() {
		DoubleArrayList clone = null;

		try {
			clone = (DoubleArrayList) super.clone();
			// The clone gets its own array, trimmed to count, so later changes to either list do
			// not affect the other.
			clone.elements = toArray();
		} catch (final CloneNotSupportedException e) {
			// won't happen.
		}

		return clone;
	}

	private DoubleArrayList subList(final int begin, final int end) {
		if (end < begin) {
			throw new IllegalArgumentException("end index " + end + " greater than begin index " + begin);
		} else if (begin < 0) {
			throw new IndexOutOfBoundsException("begin index can not be < 0");
		} else if (end > elements.length) {
			throw new IndexOutOfBoundsException("end index < " + elements.length);
		}

		final DoubleArrayList range = new DoubleArrayList(end - begin);

		for (int i = begin; i < end; i++) {
			range.add(elements[i]);
		}

		return range;
	}

	/**
	 * <p>
	 * Gets an array containing all the elements in this list.
	 * </p>
	 * 
	 * @return an array of <code>double</code>.
	 */
	public final double[] toArray() {
		final double buffer[] = new double[count];
		copyTo(buffer, 0, buffer.length);
		return buffer;
	}

	private double[] copyOf(final int start, final int length) {
		final double[] result = new double[length];
		copyTo(result, 0, length);
		return result;
	}

	public final void copyTo(final double elements[], final int offset, final int length) {
		// A zero length returns before the offset is checked, so an empty list copies without
		// throwing.
		if (length == 0) {

		} else {
			if ((offset < 0) || (offset >= count)) {
				throw new ArrayIndexOutOfBoundsException(offset);
			} else {
				System.arraycopy(this.elements, offset, elements, 0, length);
			}
		}
	}

	@Override
	public final boolean equals(final Object object) {
		boolean equals = false;

		if (object == this) {
			equals = true;
		} else if (object instanceof DoubleArrayList) {
			equals = true;

			final DoubleArrayList list = (DoubleArrayList) object;

			if (list.count != count) {
				equals = false;
			} else {
				// Compares with !=, so a NaN element never matches, and 0.0 matches -0.0.
				for (int i = count; i-- > 0;) {
					if (elements[i] != list.elements[i]) {
						equals = false;
						break;
					}
				}
			}
		}

		return equals;
	}

	@Override
	public final int hashCode() {
		int hashCode = 0;

		for (int i = count; i-- > 0;) {
			// Walks backward, so for [a, b] the result is 37 * hash(b) + hash(a).
			hashCode = (37 * hashCode) + HashFunctions.hash(elements[i]);
		}

		return hashCode;
	}

	private boolean allMatch(final DoubleFilter filter) {
		boolean valid = true;

		for (int i = 0; i < count; i++) {
			if (!filter.test(elements[i])) {
				valid = false;
				break;
			}
		}

		return valid;
	}

	private boolean allMatchBackward(final DoubleFilter filter) {
		boolean valid = true;

		for (int i = count; i-- > 0;) {
			if (!filter.test(elements[i])) {
				valid = false;
				break;
			}
		}

		return valid;
	}

	private void sort() {
		// Sorts only the live elements and leaves spare capacity untouched.
		Arrays.sort(elements, 0, count);
	}

	private void sortRange(final int from, final int to) {
		Arrays.sort(elements, from, to);
	}

	private void fill(final double value) {
		Arrays.fill(elements, 0, count, 0);
	}

	private void fillRange(final int from, final int to, final double value) {
		// When to is past the end, the list grows and count becomes to.
		if (to > count) {
			ensureCapacity(to);
			count = to;
		}

		Arrays.fill(elements, from, to, value);
	}

	private int binarySearch(final double key) {
		final int length = count;

		if (length > count) {
			throw new ArrayIndexOutOfBoundsException(length);
		}

		int low = 0;
		int high = length - 1;

		while (low <= high) {
			// The unsigned shift keeps the midpoint correct even if low + high overflows int. The
			// live elements must already be sorted.
			final int mid = (low + high) >>> 1;
			final double midValue = elements[mid];

			if (midValue < key) {
				low = mid + 1;
			} else if (midValue > key) {
				high = mid - 1;
			} else {
				return mid; // key found
			}
		}

		// Encodes the insertion point. For [1, 3, 5] and key 4, low ends at 2, so the result is
		// -3.
		return -(low + 1); // key not found
	}

	private int binarySearch(final double key, final int from, final int to) {
		if (to > count) {
			throw new ArrayIndexOutOfBoundsException(to);
		}

		int low = 0;
		int high = to - 1;

		while (low <= high) {
			final int mid = (low + high) >>> 1;
			final double midValue = elements[mid];

			if (midValue < key) {
				low = mid + 1;
			} else if (midValue > key) {
				high = mid - 1;
			} else {
				return mid; // key found
			}
		}

		return -(low + 1); // key not found
	}

	/**
	 * <p>
	 * Searches for the specified element and returns the index of the first
	 * occurrence. The elements of this list are compared with
	 * <code>==</code>.
	 * </p>
	 * 
	 * @param value
	 *            the element to search.
	 * @return the index of first occurrence, -1 if element not found.
	 */
	private int indexOf(final double value) {
		int index = -1;

		for (int i = 0; i < count; i++) {
			// Uses ==, so NaN is never found.
			if (elements[i] == value) {
				index = i;
				break;
			}
		}

		return index;
	}

	private int indexOfFrom(final int start, final double value) {
		int index = -1;

		for (int i = 0; i < count; i++) {
			if (elements[i] == value) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * <p>
	 * Returns the index in this list of the last occurrence of the specified
	 * element, or -1 if the list does not contain this element.
	 * 
	 * <p>
	 * The elements of this list are compared with <code>==</code>.
	 * </p>
	 * 
	 * @param value
	 *            the element to search for.
	 * @return the index in this list of the last occurrence of the specified
	 *         element, or -1.
	 */
	private int lastIndexOf(final double value) {
		int index = -1;

		for (int i = count; i-- > 0;) {
			if (elements[i] == value) {
				index = i;
				break;
			}
		}

		return index;
	}

	private int lastIndexOfFrom(final int start, final double value) {
		int index = -1;

		for (int i = start; i-- > 0;) {
			if (elements[i] == value) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * <p>
	 * Returns <code>true</code> if this list contains an element that is equal
	 * to the specified value.
	 * </p>
	 * 
	 * @param value
	 *            the value
	 * @return <code>true</code> if this list contains an element that is equal
	 *         to the specified value
	 * @see #indexOf(double)
	 */
	private boolean contains(final double value) {
		int index = -1;

		for (int i = count; i-- > 0;) {
			if (elements[i] == value) {
				index = i;
				break;
			}
		}

		return index >= 0;
	}

	private DoubleArrayList filter(final DoubleFilter filter) {
		final DoubleArrayList filteredList = new DoubleArrayList();

		for (int i = 0; i < count; i++) {
			if (filter.test(elements[i])) {
				filteredList.add(elements[i]);
			}
		}

		return filteredList;
	}

	private DoubleArrayList reject(final DoubleFilter filter) {
		final DoubleArrayList rejectedList = new DoubleArrayList();

		for (int i = 0; i < count; i++) {
			if (!filter.test(elements[i])) {
				rejectedList.add(elements[i]);
			}
		}

		return rejectedList;
	}

	private double max() {
		if (count == 0) {
			throw new IllegalStateException("cannot find maximum of an empty list");
		}

		// NaN elements never compare greater, so they are skipped. A list of only NaN returns
		// negative infinity.
		double maxValue = Double.NEGATIVE_INFINITY;

		for (int i = 0; i < count; i++) {
			if (elements[i] > maxValue) {
				maxValue = elements[i];
			}
		}

		return maxValue;
	}

	private double min() {
		if (count == 0) {
			throw new IllegalStateException("cannot find minimum of an empty list");
		}

		double minValue = Double.POSITIVE_INFINITY;

		for (int i = 0; i < count; i++) {
			if (elements[i] < minValue) {
				minValue = elements[i];
			}
		}

		return minValue;
	}

	@Override
	public final String toString() {
		final StringBuilder string = new StringBuilder("{");

		// Every element except the last is followed by ", ", so [1, 2] prints as {1.0, 2.0}.
		for (int i = 0, s = count - 1; i < s; i++) {
			string.append(elements[i]);
			string.append(", ");
		}

		if (count > 0) {
			string.append(elements[count - 1]);
		}

		string.append("}");
		return string.toString();
	}

	@Override
	public final void writeExternal(final ObjectOutput out) throws IOException {
		// Stream layout: one version byte, count, count again, then count doubles. readExternal
		// reads the same order.
		out.writeByte(1); // Version
		out.writeInt(count); // Count
		final int capacity = count;
		out.writeInt(count); // Count (2)

		for (int i = 0; i < capacity; i++) {
			out.writeDouble(elements[i]);
		}
	}

	@Override
	public final void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		final byte version = in.readByte(); // Version
		count = in.readInt(); // Length
		final int capacity = in.readInt(); // Length (2)

		// The second int sizes the array, so after reading, the capacity equals the count.
		elements = new double[capacity];

		for (int i = 0; i < capacity; i++) {
			elements[i] = in.readDouble();
		}
	}
}
