package unnamed;

/**
 * Setters of PortedCookie: the port list, the name and the discard flag.
 */
public interface StatusListener {
    void onIndicesChanged(int[] ports);

    void onMessage(String name);

    void onToggle(boolean discard);
}
