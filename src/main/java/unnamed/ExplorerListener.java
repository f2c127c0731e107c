package unnamed;

/**
 * Listener of a RemoteExplorer; it is told nothing yet.
 */
public interface ExplorerListener {
}
