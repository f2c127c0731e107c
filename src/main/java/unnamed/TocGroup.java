package unnamed;

/**
 * A folder (section group) that TocVisitor visits in a notebook's table of contents.
 */
public interface TocGroup {
}
