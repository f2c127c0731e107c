package unnamed;

/**
 * Strings kept in the code as space-separated decimal character codes.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String codes) {
        final StringBuilder sb = new StringBuilder();
        for (String code : codes.trim().split(" +")) {
            sb.append((char) Integer.parseInt(code));
        }
        return sb.toString();
    }
}
