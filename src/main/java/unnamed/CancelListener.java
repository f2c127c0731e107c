package unnamed;

/**
 * A callback without arguments: a dialog was cancelled, or a service became ready.
 */
public interface CancelListener {
    void onEvent();
}
