package unnamed;

import util.ErrorUtil;

@TypeMarker

public
final        class IllegalStateFailure extends IllegalStateException {

    private static final long SERIAL_VERSION = 5868657401162844497L;

        {
                        ErrorUtil.report( this );
    }

}
