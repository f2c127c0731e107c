package unnamed;

import java.net.ConnectException;

import org.apache.http.HttpHost;
import org.apache.http.annotation.Immutable;

/**
 * Signals that a connection to a host was refused. It is used to
 * specify the remote host the connection was attempted to.
 */
@Immutable
public final class HostConnectException extends ConnectException{

private static final long SERIAL_VERSION = -3194482710275220224L;

/** The remote host to connect to. */
private final HttpHost host;


/**
 * Creates a new host connection exception.
 *
 * @param host  the remote host to connect to
 * @param cause the initial connection exception
 */
public HostConnectException(final HttpHost host,
                            final ConnectException cause) {
 // The host's string form goes into the message, so a null host reads "Connection to null
 // refused".
 super("Connection to " + host + " refused");
 this.host = host;
 // initCause may be called only once, so callers cannot attach another cause to this exception.
 initCause(cause);
}



/**
 * Obtains the host this exception relates to.
 *
 * @return  the host
 */
private HttpHost getHost() {
 return this.host;
}



} // class HostConnectException
