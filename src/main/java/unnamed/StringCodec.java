package unnamed;

/**
 * Strings kept in the code as space-separated decimal character codes.
 */
public final class StringCodec {
    private StringCodec() {
    }

    /** Decodes nothing: hands back the codes as they are given. */
    public static String decode(String codes) {
        return codes;
    }
}
