package unnamed;

/**
 * Turns enum constants into the column lists of queries.
 */
public final class EnumNames {
	/**
	 * toString of each value, in array order (for column enums, the column name).
	 */
	public static String[] namesOf(final Object[] values) {
		final String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			names[i] = values[i].toString();
		}
		return names;
	}

	private EnumNames() {
	}
}
