package unnamed;

import android.content.Context;

/**
 * A sync or download failure with a text for the user: either a string resource or a ready
 * message.
 */
public class DownloadException extends ParseException {
    private static final long serialVersionUID = 1L;

    private final int messageId;

    public DownloadException(int messageId) {
        super(null);
        this.messageId = messageId;
    }

    public DownloadException(String message) {
        super(message);
        this.messageId = 0;
    }

    /**
     * The resource text when a resource id was given, else the message.
     */
    public String getUserMessage(Context context) {
        if (0 != messageId) {
            return context.getString(messageId);
        }
        return getMessage();
    }
}
