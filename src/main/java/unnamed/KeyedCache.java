package unnamed;

import org.apache.http.auth.AuthScope;

/**
 * Stores Credentials objects by AuthScope.
 */
public interface KeyedCache {
	void put(AuthScope key, Credentials connection);
	
	Credentials get(AuthScope key);
	
	void clear();
}
