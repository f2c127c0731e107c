package unnamed;

/**
 * Makes a new AuthScheme.
 */
public interface AuthSchemeCreator {
    AuthScheme create();
}
