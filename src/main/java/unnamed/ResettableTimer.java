package unnamed;

/**
 * A timer that can be reset and given a priority and a deadline.
 */
public interface ResettableTimer {
    void reset();

    void setPriority(int priority);

    void setDeadline(long deadline);
}
