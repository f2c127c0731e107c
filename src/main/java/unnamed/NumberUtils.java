package unnamed;

public final class NumberUtils {
    /**
     * Parses a decimal int; null or anything unparsable gives defaultValue.
     */
    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
