/*
 * Resolves an input string against a request and options; it extends Serializable so
 * implementations can be serialized.
 */
package unnamed;

import java.io.Serializable;

public interface StringResolver
    extends Serializable {

    String resolve(String input, ResourceSource request, ParameterMap options);

}
