/*
 * Callback that decides whether a single byte value is accepted.
 */
package unnamed;

public interface ByteFilter
{
	boolean test(byte e);
}
