package unnamed;

/**
 * A list's adapter, told that the row at a position (and the rows after it) changed.
 */
public interface UiAdapter {
    void update(int position);
}
