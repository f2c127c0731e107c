/*
 * Holds two public long fields, set from a start and a size.
 */
package unnamed;

import util.ErrorUtil;

public final class LongRange
{
	public long start, end;

	public LongRange(long start, long size)
	{
		// Negative sizes are reported, then thrown.
		if (size < 0)
		{
			IllegalArgumentException ex = new IllegalArgumentException();
			ErrorUtil.report(ex);
			throw ex;
		}
		this.start = start;
		this.end = size;
	}
}
