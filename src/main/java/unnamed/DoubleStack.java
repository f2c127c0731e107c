package unnamed;

/**
 * Stack of doubles held in a list; the top is the last element.
 */
public final class DoubleStack {
    private static int INITIAL_CAPACITY = 10;
    private ajt stack = new ajt(10);

    public DoubleStack() {
        this(INITIAL_CAPACITY);
    }

    // The capacity argument is not used; the list always starts with room for ten.
    private DoubleStack(int initialCapacity) {
    }

    private void push(double o) {
        stack.a(o);
    }

    /**
     * Reads the last element, then removes one element at that position.
     */
    private double pop() {
        ajt list = stack;
        int pos = stack.a() - 1;
        double result = list.a(pos);
        list.a(pos, 1);
        return result;
    }

    private double peek() {
        return stack.a(stack.a() - 1);
    }

    private int size() {
        return stack.a();
    }

    private void reset() {
        stack.b(10);
    }

    private void clear() {
        stack.b();
    }

    private double[] toArray() {
        return stack.c();
    }

    private void copyInto(double out[]) {
        stack.a(out, 0, stack.a());
    }

}
