package unnamed;

/**
 * Callback that is handed one object to work with, e.g. an open database or a clicked list item.
 */
public interface AccessCallback<T> {
	void onAccess(T item);
}
