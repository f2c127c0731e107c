package unnamed;

/**
 * A file does not fit in the free space of its local folder.
 */
public final class TransferException extends Exception {
    private static final long serialVersionUID = 1L;

    private final long requiredBytes;
    private final long availableBytes;

    public TransferException(long requiredBytes, long availableBytes) {
        super("No space left: " + requiredBytes + " bytes required, " + availableBytes + " available");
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
