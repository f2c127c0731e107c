package unnamed;

/**
 * A download needs more free space than the destination has.
 */
public final class TransferException extends Exception {
	private final long requiredBytes;
	private final long availableBytes;

	public TransferException(final long requiredBytes, final long availableBytes) {
		super(requiredBytes + " bytes required, " + availableBytes + " available");
		this.requiredBytes = requiredBytes;
		this.availableBytes = availableBytes;
	}

	public final long getRequiredBytes() {
		return requiredBytes;
	}

	public final long getAvailableBytes() {
		return availableBytes;
	}
}
