package unnamed;

/**
 * Stores HttpConnectionContext objects by CacheKey.
 */
public interface KeyedCache {
	void put(CacheKey key, HttpConnectionContext connection);
	
	HttpConnectionContext get(CacheKey key);
	
	void clear();
}
