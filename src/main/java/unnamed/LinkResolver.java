package unnamed;

/**
 * Turns the path stored in a file's "mnpath" meta into the href of its link in the page HTML.
 */
public interface LinkResolver {
    String resolve(String path);
}
