package unnamed;

import org.apache.http.params.HttpParams;

/**
 * Makes a HeaderSpec from HTTP parameters.
 */
public interface HeaderSpecFactory {
    HeaderSpec newInstance(HttpParams params);
}
