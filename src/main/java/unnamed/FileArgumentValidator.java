package unnamed;

import util.ErrorUtil;

import java.io.File;

public final class FileArgumentValidator {
	/**
	 * Checks that none of the given arguments is null.
	 * @param src source
	 * @param dst destination
	 * @param prefix prefix
	 * @throws Exception if any argument is null
	 */
	public static void validateArgs(final File src, final File dst, final String prefix) throws Exception {
        // The error is reported before it is thrown, so each null argument is reported once and
        // then propagates to the caller.
        if (src == null || dst == null || prefix == null) {
            IllegalArgumentException e = new IllegalArgumentException();
            ErrorUtil.report(e);
            throw e;
        }
    }
}
