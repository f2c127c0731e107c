package unnamed;

/**
 * Where a RequestFilter is asked from; filters hand it on unread.
 */
public interface RequestContext {
}
