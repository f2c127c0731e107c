/*
 * Provides a last-in, first-out stack of doubles backed by a DoubleArrayList: push appends to the
 * end, and pop and peek work on the last element.
 */
package unnamed;

public final class DoubleStack {
    private static int INITIAL_CAPACITY = 10;
    private DoubleArrayList stack = new DoubleArrayList(10);

    public DoubleStack() {
        this(INITIAL_CAPACITY);
    }

    // The capacity argument is not used; the list always starts with room for ten.
    private DoubleStack(int initialCapacity) {
    }

    private void push(double o) {
        stack.add(o);
    }

    private double pop() {
        DoubleArrayList list = stack;
        // On an empty stack pos is -1, so pop and peek need at least one element.
        int pos = stack.size() - 1;
        double result = list.get(pos);
        list.delete(pos, 1);
        return result;
    }

    private double peek() {
        return stack.get(stack.size() - 1);
    }

    private int size() {
        return stack.size();
    }

    private void reset() {
        stack.reset(10);
    }

    private void clear() {
        stack.clear();
    }

    private double[] toArray() {
        return stack.toArray();
    }

    private void copyInto(double out[]) {
        stack.copyTo(out, 0, stack.size());
    }

}
