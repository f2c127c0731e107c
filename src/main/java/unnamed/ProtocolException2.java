/*
 * Checked exception type under RequestProtocolException that has only the three usual
 * constructors, each passing its message and cause to the parent.
 */
package unnamed;

import org.apache.http.annotation.Immutable;

@Immutable
public final class ProtocolException2 extends RequestProtocolException {

  private static final long VERSION_ID = 6027981323731768824L;

  public ProtocolException2() {
    super();
  }

  public ProtocolException2(final String message) {
    super(message);
  }

  public ProtocolException2(final String message, final Throwable cause) {
    super(message, cause);
  }

}
