package unnamed;

/**
 * Turns a path (a String) into its FileItem; the parent is the item the path was reached from.
 */
public interface FileInfoResolver {
    Object resolve(Object path, Object parent);
}
