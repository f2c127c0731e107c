package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface EventSink {
    boolean execute(int key, long value);
}
