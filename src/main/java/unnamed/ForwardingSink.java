/*
 * A visitor that copies each byte/long pair it receives into the target map with put, returning
 * true for every pair.
 */
package unnamed;

final class ForwardingSink implements ByteLongVisitor {
    private ByteLongHashMap target;

    ForwardingSink(ByteLongHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean accept(byte key, long value) {
        this.target.put(key, value);
        return true;
    }
}
