package unnamed;

/**
 * Every timer call is a no-op. The target is only stored, never used.
 */
final class EmptyNotifier implements ResettableTimer {
	private SkyDriveClient target;

	EmptyNotifier(SkyDriveClient a_target) {
		this.target = a_target;
	}

	@Override
	public final void setDeadline(long a_deadline) {
	}

	@Override
	public final void setPriority(int a_priority) {
	}

	@Override
	public final void reset() {
	}
}
