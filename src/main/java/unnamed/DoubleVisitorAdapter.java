package unnamed;

/**
 * Adapts an {@link IndexedDoubleVisitor}
 * to an {@link DoubleIntPredicate}.
 * The visitor is called for each value and index,
 * and the procedure always returns <code>true</code>.
 *
 */

final class DoubleVisitorAdapter implements DoubleIntPredicate {

	private IndexedDoubleVisitor delegate;

	/**
	 * Creates a new adapter to the given visitor.
	 * 
	 * @param delegate the visitor called for each value
	 */
	DoubleVisitorAdapter(final IndexedDoubleVisitor delegate) {
		this.delegate = delegate;
	}


	@Override
    public final boolean test(final double value, final int index) {
        this.delegate.visit(value, index);
        // Returning true for every value means a caller that stops on false never stops early, so
        // all values reach the visitor.
        return true;
    }

} // class DoubleVisitorAdapter
