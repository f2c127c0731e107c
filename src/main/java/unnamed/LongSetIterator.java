/*
 * Cursor over a long set that returns the key stored at each position that moveNext reaches.
 */
package unnamed;

public final class LongSetIterator extends HashCursor
{
	private final AbstractLongKeyMap set;

	public LongSetIterator(AbstractLongKeyMap set)
	{
		super(set);
		this.set = set;
	}

	public final long next()
	{
		moveNext();
		return set.keys[index];
	}
}
