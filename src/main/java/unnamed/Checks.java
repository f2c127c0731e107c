/*
 * Argument guard that turns a null value into an IllegalArgumentException carrying the caller's
 * message.
 */
package unnamed;

public final class Checks {
	public static void checkNotNull( Object object,  String message) {
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
