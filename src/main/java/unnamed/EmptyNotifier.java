package unnamed;

/**
 * Every call is a no-op. The target is only stored, never used.
 */
final class EmptyNotifier implements TransferProgressListener {
	private SkyDriveClient target;

	EmptyNotifier(SkyDriveClient a_target) {
		this.target = a_target;
	}

	@Override
	public final void setTotal(long total) {
	}

	@Override
	public final void onProgress(int bytes) {
	}

	@Override
	public final void reset() {
	}
}
