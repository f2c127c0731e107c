/*
 * Serializable function from a short to an int, so its implementations can be serialized.
 */
package unnamed;

import java.io.Serializable;

public interface ShortToIntFunction extends Serializable {
    int applyAsInt(short value);
}
