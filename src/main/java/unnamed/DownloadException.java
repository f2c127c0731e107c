package unnamed;

import android.content.Context;

/**
 * A failure while getting notebook content, with a text for the user: either a string resource or
 * a message of its own.
 */
public class DownloadException extends ParseException {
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
     * The resource text when the exception was made from a resource id, else its message.
     */
    public String getUserMessage(Context context) {
        return messageId != 0 ? context.getString(messageId) : getMessage();
    }
}
