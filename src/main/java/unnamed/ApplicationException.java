/*
 * Checked exception whose no-argument constructor alone hands each new instance to
 * ErrorUtil.register.
 */
package unnamed;

import util.ErrorUtil;

public final class ApplicationException extends Exception {
	private static final long SERIAL_VERSION = 1L;

	public ApplicationException() {
		super();
		ErrorUtil.register(this);
	}

	public ApplicationException(final String message) {
		super(message);
	}
}
