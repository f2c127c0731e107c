package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

abstract class BaseListIterator<V> extends IndexedIterator implements Iterator<V> {

	private final TableMarkers owner;
	
	public BaseListIterator(TableMarkers owner) {
		super(owner);
		this.owner = owner;
	}

	/**
	 * advanceIndex must run first, because getElement reads the nextIndex it leaves behind.
	 */
	@Override
	public V next() {
		advanceIndex();
		return getElement(nextIndex);
	}

	@Override
	protected final int findNextIndex() {
		// Preconditions
		if (expectedSize != this.list.size()) {
			throw new ConcurrentModificationException();
		}

		Object[] v = owner.keys;
		int i = nextIndex;
		
		// Walk backwards over free and removed slots
		while((i > 0) && ((v[i - 1] == TableMarkers.FREE) || (v[i - 1] == TableMarkers.REMOVED))) {
			i--;
		}
		
		return i - 1;
	}

	/**
	 * Retrieves the current element at the specified index.
	 * 
	 * @param index Index where to retrieve.
	 * @return The provided value.
	 */
	protected abstract V getElement(int index);
}
