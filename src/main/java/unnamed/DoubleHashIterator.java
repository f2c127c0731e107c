package unnamed;

/**
 * Iterator over the elements of a {@link DoubleOpenHashSet}.
 */
public final class DoubleHashIterator extends HashCursor {
    private final DoubleOpenHashSet set;

    public DoubleHashIterator(DoubleOpenHashSet set) {
        super(set);
        this.set = set;
    }

    public final double next() {
        moveNext();
        return set.keys[index];
    }
}
