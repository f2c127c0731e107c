/*
 * Stream callbacks that give a managed connection back when a stream ends. The read and write
 * callbacks may close the stream and mark the connection reusable, then release it. isComplete
 * aborts the connection instead. Every callback returns false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.conn.ManagedClientConnection;

@NotThreadSafe
public final class ConnectionReleaseTrigger implements StreamMatcher
{

    private ManagedClientConnection connection;
    private boolean closeStream;
    
    /**
     * A non-null connection is required; closeStream decides whether the callbacks close the
     * stream.
     */
    private ConnectionReleaseTrigger(ManagedClientConnection conn, boolean closeStream) {
        if (conn == null) {
            throw new IllegalArgumentException("Connection may not be null.");    
        }
        this.connection = conn;
        this.closeStream = closeStream;
    }

    @Override
	public final boolean readFrom(InputStream instream) throws IOException {
        try {
            if (closeStream) {
                instream.close();
                connection.markReusable();
            }
        } finally {
            // Inside finally, so the connection is released even if closing the stream throws; in
            // that case it is not marked reusable.
            connection.releaseConnection();
        }
        return false;
    }

    @Override
	public final boolean writeTo(InputStream outstream) throws IOException {
        try {
            if (closeStream) {
                outstream.close();
                connection.markReusable();
            }
        } finally {
            connection.releaseConnection();
        }
        return false;
    }

    @Override
	public final boolean isComplete() throws IOException {
        connection.abortConnection();
        return false;
    }

}
