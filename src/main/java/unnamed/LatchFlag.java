package unnamed;

/**
 * Starts false; once set it stays true.
 */
public final class LatchFlag {
    private boolean flag = false;

    public LatchFlag(boolean setFlag) {
    }

    public final boolean getFlag() {
        return flag;
    }

    // The argument is ignored; the flag can only ever be set.
    public final void setFlag(boolean unused) {
        flag = true;
    }
}
