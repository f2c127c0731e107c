package unnamed;

import java.util.Arrays;

/**
 * Growable list of bytes.
 */
public final class ByteList {
    private byte[] elements;
    private int count;

    public ByteList(int capacity) {
        elements = new byte[capacity];
    }

    public void add(byte value) {
        if (count == elements.length)
            elements = Arrays.copyOf(elements, Math.max(1, count * 2));
        elements[count++] = value;
    }

    public byte get(int index) {
        if (index >= count)
            throw new ArrayIndexOutOfBoundsException(index);
        return elements[index];
    }

    public byte removeAt(int index) {
        byte old = get(index);
        System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        count--;
        return old;
    }

    public int size() {
        return count;
    }

    /** Empties the list into a new array of the given capacity. */
    public void clear(int capacity) {
        elements = new byte[capacity];
        count = 0;
    }

    /** Empties the list and keeps its array. */
    public void reset() {
        count = 0;
    }

    public byte[] toArray() {
        return toArray(new byte[count], 0, count);
    }

    /** Copies length elements from offset on into dest, starting at dest[0]. */
    public byte[] toArray(byte[] dest, int offset, int length) {
        System.arraycopy(elements, offset, dest, 0, length);
        return dest;
    }
}
