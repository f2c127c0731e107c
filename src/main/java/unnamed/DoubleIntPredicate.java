package unnamed;

/**
 * <p>
 * Represents a predicate (boolean-valued function) of a double value and an
 * int.
 * </p>
 * 
 */
public interface DoubleIntPredicate {
	/**
	 * <p>
	 * Evaluates this predicate on the given arguments.
	 * </p>
	 * 
	 * @param value
	 *            the first function argument.
	 * @param index
	 *            the second function argument.
	 * @return <code>true</code> if the input arguments match the predicate,
	 *         otherwise <code>false</code>.
	 * 
	 */
	boolean test(double value, int index);
}
