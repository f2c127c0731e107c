/*
 * Extends SocketFactory with createLayeredSocket, which takes an existing socket, a target host, a
 * port and an autoClose flag.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public interface SocketLayerFactory extends SocketFactory {
  public Socket createLayeredSocket(final Socket socket, final String target, final int port, final boolean autoClose) throws IOException, UnknownHostException;
}
