package unnamed;

/**
 * A section that TocVisitor visits in a notebook's table of contents.
 */
public interface TocItem {
}
