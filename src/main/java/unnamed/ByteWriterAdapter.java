/*
 * Copies each visited long key and byte value into the wrapped map with put; visit always returns
 * true.
 */
package unnamed;

final class ByteWriterAdapter implements LongByteVisitor {
	private LongByteHashMap target;
	
	ByteWriterAdapter(LongByteHashMap a_target) {
		target = a_target;
	}

	@Override
	public final boolean visit(long a_key, byte a_value) {
		target.put(a_key, a_value);
		return true;
	}
}
