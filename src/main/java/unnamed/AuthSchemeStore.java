package unnamed;

import org.apache.http.HttpHost;

/**
 * Remembers the AuthScheme that worked for each host.
 */
public interface AuthSchemeStore {
    void putScheme(HttpHost host, AuthScheme scheme);

    AuthScheme getScheme(HttpHost host);

    void removeScheme(HttpHost host);

    void clear();
}
