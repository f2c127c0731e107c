/*
 * Callback that decides from a short and a long value whether to accept.
 */
package unnamed;

public interface LongShortFilter
{
    boolean accept(short second, long time);
}
