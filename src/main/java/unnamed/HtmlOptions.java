package unnamed;

/**
 * Options of the page HTML export. The embedded files are written next to index.html, so a
 * link is the stored path itself.
 */
public class HtmlOptions implements LinkResolver {
    @Override
    public String resolve(String path) {
        return path;
    }
}
