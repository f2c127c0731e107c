package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resolvers keyed by the root prefix of the paths they handle, tried in the order registered.
 */
public final class FileInfoResolverRegistry implements FileItemFactory {
    private final LinkedHashMap<String, FileInfoResolver> resolvers = new LinkedHashMap<String, FileInfoResolver>();

    public final void register(String prefix, FileInfoResolver resolver) {
        resolvers.put(prefix, resolver);
    }

    /**
     * The resolver of the first prefix the path starts with, or null.
     */
    @Override
    public final FileInfoResolver forPath(String path) {
        for (Map.Entry<String, FileInfoResolver> entry : resolvers.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
