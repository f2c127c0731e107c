package unnamed;

/**
 * The host, or cookie domain, a RequestFilter decides on.
 */
public interface RequestTarget {
    String getHost();
}
