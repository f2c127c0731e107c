/*
 * Copies each int-long pair it receives into the wrapped map, always returning true.
 */
package unnamed;

final class ForwardingListener implements EventSink {
	private IntLongHashMap target;

	ForwardingListener(IntLongHashMap hashMap) {
		target = hashMap;
	}

	@Override
	public final boolean execute(int value1, long value2) {
		target.put(value1, value2);
		return true;
	}
}
