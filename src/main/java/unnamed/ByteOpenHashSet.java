/*
 * Byte-keyed open-addressing hash base that records a state per slot (free, full, removed) in a
 * parallel array sized by allocateCapacity.
 */
package unnamed;

public abstract class ByteOpenHashSet extends HashBase
{
    protected transient byte[] states;
    private static byte STATE_FREE = 0;
    private static byte STATE_FULL = 1;
    private static byte STATE_REMOVED = 2;

    public ByteOpenHashSet()
    {
        super();
    }

    public ByteOpenHashSet(int expected)
    {
        this(expected, 0.5f);
    }

    /**
     * Requests expected divided by the load factor, rounded up: 10 expected at 0.5 asks for 20
     * slots, which super may adjust.
     */
    public ByteOpenHashSet(int expected, float f)
    {
        loadFactor = f;
        allocateCapacity(HashFunctions.ceilToInt(expected / f));
    }

    @Override
    public Object clone()
    {
        ByteOpenHashSet that = (ByteOpenHashSet) super.clone();
        // Copies the states array so the clone and this set don't share slot states.
        that.states = this.states.clone();
        return that;
    }

    @Override
    protected final int capacity()
    {
        return states.length;
    }

    @Override
    protected int allocateCapacity(int i)
    {
        i = super.allocateCapacity(i);
        states = new byte[i];
        return i;
    }

    @Override
    protected void removeAt(int index)
    {
        // Marks the slot removed, a state distinct from free, before super runs its own removal
        // bookkeeping.
        states[index] = STATE_REMOVED;
        super.removeAt(index);
    }
}
