package unnamed;

/**
 * A sync that cannot go on: notebook files that cannot be read, or page folders that cannot be
 * written.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
