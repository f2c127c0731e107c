/*
 * Copies each double key and byte value it receives into the target map, and always returns true.
 */
package unnamed;

final class DoubleByteForwarder implements DoubleByteProcedure {

	private DoubleByteHashMap target;

	DoubleByteForwarder(DoubleByteHashMap target) {
		this.target = target;
	}

	@Override
	public final boolean apply(double key, byte value) {
		target.put(key, value);
		return true;
	}
}
