/*
 * Deprecated interface declaring three socket operations: createPlainSocket, createSocket taking
 * an existing socket, a server host and port, a local address and port plus HttpParams, and
 * isSecure for a given socket.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;

@Deprecated
public interface SocketFactory {
  public Socket createSocket(final Socket socket, final String serverHost, final int serverPort, final InetAddress clientHost, final int clientPort, final HttpParams httpParams) throws IOException, UnknownHostException, ConnectTimeoutException;

  public boolean isSecure(final Socket socket) throws IllegalArgumentException;

  public Socket createPlainSocket() throws IOException;
}
