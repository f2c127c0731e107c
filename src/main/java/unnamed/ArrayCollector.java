package unnamed;

/**
 * Collector implementation writing into an array
 * @param <T> any type
 */
final class ArrayCollector<T> implements ValuePredicate<T> {
    private final T[] array;
    private int index = 0;

    public ArrayCollector(final T[] array) {
        this.array = array;
    }

    @Override
    public boolean test(T t) {
        // There is no bounds check: a call past the array length throws
        // ArrayIndexOutOfBoundsException.
        array[index++] = t;
        return true;
    }
}
