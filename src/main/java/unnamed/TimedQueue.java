package unnamed;

import java.util.concurrent.TimeUnit;

public interface TimedQueue {
    /**
     * Waits up to timeout in unit and throws PoolTimeoutException or InterruptedException.
     */
    PoolEntry poll(long timeout, TimeUnit unit) throws InterruptedException, PoolTimeoutException;

    void shutdown();
}
