package unnamed;

/**
 * Cursor over the entries of a {@link DoubleByteHashMap}.
 */
public final class ArrayCursor extends HashCursor {
	private final DoubleByteHashMap buffer;

	public ArrayCursor(DoubleByteHashMap buffer) {
		super(buffer);
		this.buffer = buffer;
	}

	public final void advance() { moveNext(); }

	public final double getDouble() {
		// index points into the map's parallel keys and values arrays.
		return buffer.keys[index];
	}

	public final byte getByte() {
		return buffer.values[index];
	}
	
	/**
	 * Writes straight into the map's values array, so the map itself changes.
	 */
	private byte replaceByte(byte value) {
		byte oldValue = getByte();
		buffer.values[index] = value;
		return oldValue;
	}
}
