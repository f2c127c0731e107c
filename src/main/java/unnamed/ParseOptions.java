package unnamed;

/**
 * Options of a parse; none are defined.
 */
public class ParseOptions {
}
