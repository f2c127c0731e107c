package unnamed;

/**
 * Size and free-slot bookkeeping shared by the open-addressing tables: the capacity is a prime,
 * the table grows to the next prime above twice its capacity once size passes maxSize, and it is
 * compacted after about size * loadFactor removals.
 */
public abstract class HashBase implements Cloneable {

    protected transient int size;
    protected float loadFactor;
    /** Slots that were never used. A table without one is rehashed in place. */
    private transient int free;
    private int maxSize;
    private int removalsBeforeCompaction;
    private transient boolean compactionDisabled;

    public HashBase() {
        this(10, 0.5f);
    }

    public HashBase(int expected) {
        this(expected, 0.5f);
    }

    public HashBase(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        allocateCapacity(HashFunctions.ceilToInt(expected / loadFactor));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public int size() {
        return size;
    }

    public void clear() {
        size = 0;
        free = capacity();
    }

    public void ensureCapacity(int expected) {
        if (expected > maxSize - size) {
            rehash(nextPrime(HashFunctions.ceilToInt((expected + size) / loadFactor) + 1));
            computeMaxSize(capacity());
        }
    }

    public void compact() {
        rehash(nextPrime(HashFunctions.ceilToInt(size / loadFactor) + 1));
        computeMaxSize(capacity());
        removalsBeforeCompaction = (int) (size * loadFactor + 0.5f);
    }

    protected abstract int capacity();

    protected abstract void rehash(int newCapacity);

    /**
     * Returns the capacity to allocate for n slots: the smallest prime of at least n and 5, so the
     * double-hash probe step, taken modulo capacity - 2, is never 0.
     */
    protected int allocateCapacity(int n) {
        int capacity = nextPrime(Math.max(n, 5));
        computeMaxSize(capacity);
        removalsBeforeCompaction = (int) (n * loadFactor + 0.5f);
        return capacity;
    }

    protected void removeAt(int index) {
        size--;
        removalsBeforeCompaction--;
        if (!compactionDisabled && removalsBeforeCompaction <= 0) {
            compact();
        }
    }

    protected final void postInsertHook(boolean usedFreeSlot) {
        if (usedFreeSlot) {
            free--;
        }
        if (++size > maxSize || free == 0) {
            rehash(size > maxSize ? nextPrime(capacity() << 1) : capacity());
            computeMaxSize(capacity());
        }
    }

    protected void tempDisableAutoCompaction() {
        compactionDisabled = true;
    }

    protected void reenableAutoCompaction(boolean check) {
        compactionDisabled = false;
        if (check && removalsBeforeCompaction <= 0) {
            compact();
        }
    }

    private void computeMaxSize(int capacity) {
        maxSize = Math.min(capacity - 1, (int) (capacity * loadFactor));
        free = capacity - size;
    }

    private static int nextPrime(int n) {
        for (;; n++) {
            boolean prime = n > 1;
            for (int d = 2; prime && (long) d * d <= n; d++) {
                prime = n % d != 0;
            }
            if (prime) {
                return n;
            }
        }
    }
}
