/*
 * Unchecked exception whose instance initializer hands each new instance to ErrorUtil.report as it
 * is built, before any constructor body runs.
 */
package unnamed;

import util.ErrorUtil;

import org.apache.http.annotation.Immutable;

@Immutable

public
final        class IllegalStateFailure extends IllegalStateException {

    private static final long SERIAL_VERSION = 5868657401162844497L;

        {
                        ErrorUtil.report( this );
    }

}
