/*
 * Declares an Apache HttpClient client connection that also exposes its socket, the target host it
 * serves and whether it is tunnelled. It adds calls to bind or connect a given socket and to
 * upgrade to a tunnel.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpHost;
import org.apache.http.HttpInetConnection;
import org.apache.http.params.HttpParams;

public interface ProxyConnection extends HttpClientConnection, HttpInetConnection {

    HttpHost getTargetHost();


    void bindSocket(Socket socket, HttpHost target)
            throws IOException;


    void connectSocket(Socket socket, HttpHost target, boolean tunnelled, HttpParams params)
            throws IOException;


    void upgradeTunnel(boolean tunnelled, HttpParams params)
            throws IOException;


    boolean isTunnelled();

    Socket getSocket();
}
