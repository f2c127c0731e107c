/*
 * Supplies a username and password pair, the type AuthScheme.authenticate takes.
 */
package unnamed;

public interface Credentials {
    String getUsername();

    String getPassword();
}
