/*
 * An InvalidProtocolException with no state of its own, built with or without a message handed to
 * the superclass.
 */
package unnamed;

import org.apache.http.annotation.Immutable;

@Immutable
public final class ProtocolException3 extends InvalidProtocolException {
	private static final long SERIAL_ID = 7371235577078589013L;
	
	public ProtocolException3() {}
	public ProtocolException3(String message) {
		super(message);
	}
}
