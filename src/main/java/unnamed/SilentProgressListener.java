package unnamed;

/**
 * The loader's listener until another is set: does nothing.
 */
public final class SilentProgressListener implements ProgressListener {
    @Override
    public final void onFilesFound(int count) {
    }

    @Override
    public final void onFileStarted(String name) {
    }

    @Override
    public final void onAttempt(int attempt, int maxAttempts) {
    }

    @Override
    public final void onFinished() {
    }
}
