package unnamed;

import android.os.SystemClock;

/**
 * The clock of the current expand or collapse clip: the time it started.
 */
final class ClipState
{
    private long startTime = SystemClock.uptimeMillis();

    /**
     * Starts the clock of a new clip at the current time.
     */
    void reset()
    {
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * @return the seconds since the clip started
     */
    float getElapsedSeconds()
    {
        return (SystemClock.uptimeMillis() - startTime) / 1000f;
    }
}
