/*
 * NotebookListener whose callbacks all do nothing, usable wherever a listener is required.
 */
package unnamed;

/**
 * Only onSizeChanged, onName and onBegin are non-final, so they are the only callbacks a subclass
 * can override.
 */
public class NoOpListener implements NotebookListener {
    public NoOpListener() {
    }

    @Override
    public void onSizeChanged(int valueLeft, int valueRight) {
    }

    @Override
    public final void onRangeChanged(long cur, long rangeEnd) {
    }

    @Override
    public void onName(String seriesName) {
    }

    @Override
    public void onBegin(String url) {
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void onError(String error) {
    }

    @Override
    public final void onEntry(String elementName, String attributeName, int namespaceSupported, boolean topLevel) {
    }

    @Override
    public final void onFlag(boolean value) {
    }
}
