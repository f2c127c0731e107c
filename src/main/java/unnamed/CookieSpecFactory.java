/*
 * Builds cookie specs from HTTP parameters: with no parameters it returns a default
 * CompatCookieSpec, otherwise it reads a date-pattern collection and a single-header flag and
 * passes both to CompatCookieSpec.
 */
package unnamed;

import java.util.Collection;

import org.apache.http.annotation.Immutable;
import org.apache.http.params.HttpParams;

@Immutable
public final class CookieSpecFactory implements HeaderSpecFactory {
	@Override
	public final HeaderSpec newInstance( HttpParams params) {
		if (params != null) {
			String[] datepatterns = null;

			// The parameter must be a Collection if set, and toArray into a String array throws
			// ArrayStoreException on non-String elements; when it is absent, the patterns stay
			// null.
			Collection<?> param = (Collection<?>) params.getParameter("http.protocol.cookie-datepatterns");

			if (param != null) {
				datepatterns = new String[param.size()];
				datepatterns = param.toArray(datepatterns);
			}
			// An absent flag counts as false.
			boolean singleHeader = params.getBooleanParameter("http.protocol.single-cookie-header", false);

			return new CompatCookieSpec(datepatterns, singleHeader);
		}
			return new CompatCookieSpec();
	}
}
