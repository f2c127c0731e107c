package unnamed;

import android.content.Context;

import com.gallevia.mobilenoter.direct.R;

/**
 * A download ended with another number of bytes than the server announced.
 */
public final class SizeMismatchException extends DropboxException {
    private static final long serialVersionUID = 1L;

    public SizeMismatchException(Context context, DropboxEntry entry, long read, long expected) {
        super(String.format(context.getString(R.string.screen_directories_dropbox_error_failed_to_load_remote), entry.getPath())
                + " (" + read + " of " + expected + " bytes)");
    }
}
