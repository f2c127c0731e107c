/*
 * Receives notebook callbacks: numeric size and range updates, names, entries, a boolean flag, job
 * boundaries via onBegin and onEnd, and error text.
 */
package unnamed;

public interface NotebookListener {

    public abstract void onSizeChanged(final int a_cur, final int a_max);

    public abstract void onRangeChanged(final long a_min, final long a_max);

    public abstract void onName(final String a_name);

    /**
     * Reports one entry by type and name, with its integer offset and whether it is writable.
     */
    public abstract void onEntry(final String a_type, 
                                 final String a_name, 
                                 final int a_offset,
                                 final boolean a_writable);

    public abstract void onFlag(final boolean a_flag);

    public abstract void onBegin(final String a_job);

    public abstract void onEnd();

    public abstract void onError(final String a_error);
}
