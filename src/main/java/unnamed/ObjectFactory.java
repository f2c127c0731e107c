/*
 * Stateless factory; each create call returns a new SimpleAuthScheme.
 */
package unnamed;

import org.apache.http.annotation.Immutable;

@Immutable
public final class ObjectFactory implements AuthSchemeCreator {

	@Override
	public final AuthScheme create() {
		return new SimpleAuthScheme();
	}

}
