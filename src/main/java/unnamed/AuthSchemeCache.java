/*
 * Keeps one authentication scheme per HTTP host in a plain hash map. Put, get and remove are keyed
 * by host, and clear empties the map. Each host-keyed call rejects a null host with
 * IllegalArgumentException before touching the map. The class is marked not thread-safe, so
 * callers that share an instance have to synchronize access themselves.
 */
package unnamed;

import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.annotation.NotThreadSafe;

@NotThreadSafe
public final class AuthSchemeCache implements AuthSchemeStore {
    private final HashMap<HttpHost, AuthScheme> schemes = new HashMap<>();

    @Override
    public final void putScheme(HttpHost host, AuthScheme scheme) {
        if (host == null) {
            throw new IllegalArgumentException("HTTP host may not be null");
        } else {
            // A null scheme is stored as given, so a later getScheme for that host returns null,
            // just as it does for a host never stored.
            this.schemes.put(host, scheme);
        }
    }

    @Override
    public final AuthScheme getScheme(HttpHost host) {
        if (host == null) {
            throw new IllegalArgumentException("HTTP host may not be null");
        } else {
            return this.schemes.get(host);
        }
    }

    @Override
    public final void removeScheme(HttpHost host) {
        if (host == null) {
            throw new IllegalArgumentException("HTTP host may not be null");
        } else {
            this.schemes.remove(host);
        }
    }

    @Override
    public final void clear() {
        this.schemes.clear();
    }

    @Override
    public final String toString() {
        return this.schemes.toString();
    }
}
