/*
 * Cursor over a ProgressReporter's parallel keys and doubles arrays; it reads the long key and
 * double value at the slot given by the inherited index and can overwrite that value.
 */
package unnamed;

public final
class DoubleLongCursor extends HashCursor {

    private final ProgressReporter storage;

    /**
     * Keeps its own typed reference to the same storage object passed to the super constructor, so
     * it can reach the keys and doubles arrays directly.
     */
    public DoubleLongCursor(ProgressReporter storage) {
        super(storage);

        this.storage = storage;
    }

    public final
    void advance() {                        moveNext();
    }

    public final
    long         longValue() {
            return storage.keys[index];
    }

    public final
    double                     doubleValue() {
            return      storage.doubles[  index];
    }

    /**
     * Writes into the shared doubles array at the current index and returns the value it replaced.
     */
    private    double setDoubleValue( double newDoubleValue) {

        double oldDoubleVal = doubleValue();

        this.storage.doubles[           index] =
                                                newDoubleValue;

        return oldDoubleVal;
    }



}
