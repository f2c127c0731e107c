package unnamed;

/**
 * Receives progress reports: the current position and the speed.
 */
public interface ProgressTracker {
    void update(long current, float speed);
}
