/*
 * Two-way cursor over a list: next and previous first move the position one step, then return the
 * element there, and report then throw IllegalStateException when no step is possible.
 */
package unnamed;

import util.ErrorUtil;

import java.util.List;

public final class ListCursor<T> {

	public ListCursor(List<T> storage, int position) {
		Checks.checkNotNull(storage, "'storage' must be non-null reference");
		// An empty list accepts only position 0; any other list needs 0 <= position < size, so
		// size 3 allows 0, 1 or 2.
		if (position < 0 || storage.isEmpty() && position != 0 || !storage.isEmpty() && storage.size() <= position) {
			throw new IllegalArgumentException(position + " is invalid index in respect to provided storage of size " + storage.size());
		}
		else {
			this.storage = storage;
			this.position = position;
		}
	}
	
	public final boolean hasNext() {
		ensureStorage();
		// On an empty list at position 0 this is false, as is hasPrevious.
		return position + 1 < storage.size();
	}
	
	public final boolean hasPrevious() {
		ensureStorage();
		return position - 1 >= 0;
	}
	
	public final T next() {
		ensureStorage();
		if (!hasNext()) {
			final IllegalStateException e = new IllegalStateException();
			ErrorUtil.report(e);
			throw e;
		}
		else {
			++position;
			return storage.get(position);
		}
	}
	
	public final T previous() {
		ensureStorage();
		if (!hasPrevious()) {
			final IllegalStateException e = new IllegalStateException();
			ErrorUtil.report(e);
			throw e;
		}
		else {
			--position;
			return storage.get(position);
		}
	}
	
	private void ensureStorage() {
		if (storage == null) 
			throw new IllegalStateException("context notebook id was not provided");		
	}
	
	private int position = 0;
	private List<T> storage;
}
