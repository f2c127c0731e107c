/*
 * Callback that decides whether two byte values satisfy some relation.
 */
package unnamed;

public interface ByteComparator
{
	boolean compare(byte k1, byte k2);
}
