/*
 * Passes each write call's position and speed to ProgressTracker.update and always returns true.
 */
package unnamed;

final class ProgressForwarder2 implements LongFloatProcedure {
	ProgressForwarder2(ProgressTracker target) {
		this.delegate = target;
	}

	@Override
	public final boolean write(long current, float speed) {
		delegate.update(current, speed);
		
		return true;
	}

	private ProgressTracker delegate;
}
