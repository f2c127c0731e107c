package unnamed;

/**
 * Gives the resolver that turns a path of its kind into a FileItem.
 */
public interface FileItemFactory {
    FileInfoResolver forPath(String path);
}
