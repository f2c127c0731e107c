/*
 * Callbacks a load reports through: the number of files found, each file begun, each retry attempt
 * and the end.
 */
package unnamed;

/**
 * Progress of one RemoteContentLoader.load.
 */
public interface ProgressListener {
    void onFilesFound(int count);

    void onFileStarted(String name);

    void onAttempt(int attempt, int maxAttempts);

    void onFinished();
}
