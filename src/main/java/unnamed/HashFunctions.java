/*
 * Turns primitive values into int hash codes by folding or reinterpreting their bits, and rounds a
 * float table size up to an int.
 */
package unnamed;

/**
 * Hash codes of primitive values, and a rounding helper for table sizes.
 */
public final class HashFunctions {

    private HashFunctions() {
    }

    public static int hash(double value) {
        // Folds the high 32 bits onto the low 32, so both halves of the double's bit pattern
        // change the code.
        long bits = Double.doubleToLongBits(value);
        return (int) (bits ^ (bits >>> 32));
    }

    public static int hash(float value) {
        // The value is scaled before its bits are taken; hash(0f) is 0, since the scaled value is
        // still 0.
        return Float.floatToIntBits(value * 663608941.737f);
    }

    public static int hash(int value) {
        return value;
    }

    public static int hash(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static int hash(Object object) {
        return object == null ? 0 : object.hashCode();
    }

    /**
     * Example: ceilToInt(10 / 0.5f) is 20, and ceilToInt(2.1f) is 3.
     */
    public static int ceilToInt(float value) {
        return (int) Math.ceil(value);
    }
}
