package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Plain socket factory that tries the resolved addresses of a host in random order.
 */
@Deprecated
@Immutable
public final class ShuffledConnectSocketFactory implements SocketFactory {

	private static final ShuffledConnectSocketFactory INSTANCE = new ShuffledConnectSocketFactory();
	
	/**
     * Gets the single instance of this class.
     * @return the singleton instance.
     */
    private static ShuffledConnectSocketFactory getInstance() {
        return INSTANCE;
    }
	
	/**
     * Restricted default constructor.
     */
    private ShuffledConnectSocketFactory() { }
	
    /**
     * Creates a new, unconnected socket.
	 * @return a new socket to connect.
     */
	@Override /* SocketCreator */
	public final Socket createPlainSocket() {
		return new Socket();
	}
	
	/**
	 * Connects a socket to one of the addresses of a host.
	 * <ul>
	 * <li>Perform null checks.</li>
	 * <li>Use the given socket, or a new one if it is {@code null}.</li>
	 * <li>Bind the socket locally if a local address or port is given; a negative local port becomes {@code 0}.</li>
	 * <li>Obtain the connection timeout from {@link HttpConnectionParams#getConnectionTimeout(org.apache.http.params.HttpParams)}.</li>
	 * <li>Resolve and shuffle all addresses of {@code host}.</li>
	 * <li>Try each address until one connects; a timeout ends the attempt at once.</li>
	 * <li>If no address connected, rethrow the last error.</li>
	 * </ul>
	 */
	@Override /* SocketCreator */
	public final Socket createSocket(Socket sock, final String host, final int port, final InetAddress inetAddr, int localPort, final HttpParams params) throws IOException {
		if (host == null) {
            throw new IllegalArgumentException("Target host may not be null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null.");
        }

        Socket sockr; /* Return Socket. */
        if (sock == null) {
            sockr = new Socket();
        } else {
            sockr = sock;
        }

        // Binds only when a local address or a positive port is given. A negative port combined
        // with an address becomes 0, and the system then picks the port.
        if (inetAddr != null || localPort > 0) {
            if(localPort < 0) {
                localPort = 0; // need to make this positive
            }
            final InetSocketAddress isa = new InetSocketAddress(inetAddr, localPort);
            sockr.bind(isa);
        }
        final int connTimeout = HttpConnectionParams.getConnectionTimeout(params);

	    // Resolution failure throws before any connect. Shuffling spreads connections across the
	    // host's addresses.
	    final InetAddress[] addresses = InetAddress.getAllByName(host);
		final List<InetAddress> shuffledAddresses = new ArrayList<InetAddress>(addresses.length);
		shuffledAddresses.addAll(Arrays.asList(addresses));
		Collections.shuffle(shuffledAddresses);
        
        boolean connected = false;
        IOException lastException = null;
		final Iterator<InetAddress> it = shuffledAddresses.iterator();
		while (it.hasNext() && !connected) {
			final InetAddress address = it.next();
			
			try {
				// The connection timeout from the parameters applies to each address separately.
				sockr.connect(new InetSocketAddress(address, port), connTimeout);
                connected = true;
                break;
            } catch (SocketTimeoutException ste) {
                final String msg = 
                		("Connect to ").
                		concat(address.toString())
                		.concat(" timed out");
                
                throw new ConnectTimeoutException(msg);
            } catch (IOException ex) {
                // A failed connect leaves that socket unusable, so a new one is made for the next
                // address. The returned socket may then differ from the one passed in.
                lastException = ex;
                /* clean up before trying again */
                sockr.close();
                sockr = new Socket();
                if (inetAddr != null || localPort > 0) {
                    sockr.bind(new InetSocketAddress(inetAddr, localPort));
                }
            }
		}

		// Reached when every address tried failed with an I/O error; the last such error is
		// rethrown.
		if (!connected && lastException != null) {
			throw lastException;
		}
		
        return sockr;
	}

	/**
	 * Check whether the connection is secure; a plain socket never is.
	 * @param  sock     the connected socket.
	 * @return always {@code false}.
	 * @throws IllegalArgumentException Socket argument is null.
	 * @throws IllegalArgumentException Socket is not a {@code java.net.Socket}.
	 * @throws IllegalArgumentException Socket is closed.
	 */
	@Override /* SocketCreator */
	public final boolean isSecure(Socket sock) throws IllegalArgumentException {
		if (sock == null) {
            throw new IllegalArgumentException("Socket may not be null.");
        }
        // Exact class match, so subclasses of Socket, such as SSL sockets, are rejected.
        if (sock.getClass() != Socket.class) {
            throw new IllegalArgumentException("Socket not created by this factory.");
        }
        if (sock.isClosed()) {
            throw new IllegalArgumentException("Socket is closed.");
        }
        return false;
	}

}
