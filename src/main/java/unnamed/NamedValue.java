package unnamed;

/**
 * Represents a named string value
 */
public final class NamedValue {

		/**
		* The name of the value represented
		*/
		private final String name;

		/**
		* The value represented
		*/
		private final String value;

		/**
		 * Constructs a value from a name and a string
		 * 
		 * @param n
		 *          the name to label the value as
		 * @param o
		 *          the content represented
		 */
		NamedValue(final String n, final String o) {
				// Null names or values are stored as given.
				name = n;
				value = o;
		}

		/**
		 * Gets the name assigned to this value
		 * 
		 * @return the label assigned to the value
		 */
		public final String getName() {
				return name;
		}

		/**
		 * Gets the contents of this value
		 * 
		 * @return the contents of the value
		 */
		public final String getValue() {
				return value;
		}

		/**
		 * Gets a string representing this value
		 */
		@Override
		public final String toString() {
				// A null name or value prints as "null", for example "key: null".
				return name + ": " + value;
		}
}
