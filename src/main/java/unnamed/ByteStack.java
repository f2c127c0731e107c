/*
 * A last-in-first-out stack of bytes built on a growable ByteList, where the top of the stack is
 * the list's last element. Push appends to the list, and peek and pop both use index size()-1.
 * Calling peek or pop on an empty stack therefore hands the list an index of -1.
 */
package unnamed;

public final class ByteStack {
    private static int initialCapacity = 10;

    private ByteList buffer;

    public ByteStack() {
        this(initialCapacity);
    }

    private ByteStack(int capacity) {
        this.buffer = new ByteList(initialCapacity);
    }

    public void push(byte value) {
        this.buffer.add(value);
    }

    public byte peek() {
        return this.buffer.get(this.buffer.size() - 1);
    }

    public byte pop() {
        return this.buffer.removeAt(this.buffer.size() - 1);
    }

    public int size() {
        return this.buffer.size();
    }

    public void reset() {
        this.buffer.clear(initialCapacity);
    }

    public void trim() {
        this.buffer.reset();
    }

    public byte[] toArray() {
        return this.buffer.toArray();
    }

    public void copyTo(byte[] dest) {
        this.buffer.toArray(dest, 0, this.buffer.size());
    }
}
