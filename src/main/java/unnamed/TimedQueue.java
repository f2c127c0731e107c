package unnamed;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.impl.conn.tsccm.BasicPoolEntry;

public interface TimedQueue {
    /**
     * Waits up to timeout in unit and throws ConnectionPoolTimeoutException or InterruptedException.
     */
    BasicPoolEntry poll(long timeout, TimeUnit unit) throws InterruptedException, ConnectionPoolTimeoutException;

    void shutdown();
}
