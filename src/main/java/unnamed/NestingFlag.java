package unnamed;

import java.util.ArrayList;

/**
 * A stack of booleans. With nothing pushed, peek and pop give the initial value.
 */
public final class NestingFlag {
    private final boolean initial;
    private final ArrayList<Boolean> stack = new ArrayList<Boolean>();

    public NestingFlag(boolean initial) {
        this.initial = initial;
    }

    public void push(boolean value) {
        stack.add(Boolean.valueOf(value));
    }

    public boolean pop() {
        return stack.isEmpty() ? initial : stack.remove(stack.size() - 1).booleanValue();
    }

    public boolean peek() {
        return stack.isEmpty() ? initial : stack.get(stack.size() - 1).booleanValue();
    }
}
