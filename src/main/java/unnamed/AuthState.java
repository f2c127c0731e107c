/*
 * Holds one authentication record: a scope, an AuthScheme kept in the field named credentials, and
 * a Credentials value kept in the field named principal. Each field has its own getter and setter,
 * and reset clears all three. A null passed to setCredentials clears the whole record rather than
 * that one field. The class is marked not thread-safe, so one instance must not be shared across
 * threads without outside locking.
 */
package unnamed;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.auth.AuthScope;

@NotThreadSafe
public final class AuthState {

  private AuthScope authScope;
  private AuthScheme credentials;
  private Credentials principal;

  /**
   * Resets the state.
   */
  public final void reset() {
    this.credentials = null;
    this.authScope = null;
    this.principal = null;
  }

  public final boolean hasCredentials() {
    return this.credentials != null;
  }

  /**
   * Sets the value, or resets the state if it is null.
   */
  public final void setCredentials(final AuthScheme credentials) {
    // A null scheme wipes the scope and principal too, so afterwards hasCredentials is false and
    // every getter returns null.
    if (credentials == null) {
      reset();
    } else {
      this.credentials = credentials;
    }
  }

  public final AuthScheme getCredentials() {
    return this.credentials;
  }

  public final Credentials getPrincipal() {
    return this.principal;
  }

  public final void setPrincipal(final Credentials principal) {
    this.principal = principal;
  }

  public final AuthScope getAuthScope() {
    return this.authScope;
  }

  public final void setAuthScope(final AuthScope authscope) {
    this.authScope = authscope;
  }

  @Override
  public final String toString() {
    // The "credentials set" flag is computed from the principal field, not from the field that
    // hasCredentials tests.
    return new StringBuilder().append("auth scope [").append(this.authScope).append("]; credentials set [").append(this.principal != null ? "true" : "false").append("]")
            .toString();
  }

}
