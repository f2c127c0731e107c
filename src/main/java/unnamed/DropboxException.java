/*
 * Exception carrying a Dropbox failure message, built either from localized coded-error strings or
 * from an HTTP response plus an optional file entry.
 */
package unnamed;

import android.content.Context;

import com.gallevia.mobilenoter.direct.R;

public class DropboxException extends DownloadException {
    public DropboxException(int type) {
        super(type);
    }

    public DropboxException(String msg) {
        super(msg);
    }

    public DropboxException(Context context, String message, int errorCode) {
        super(buildCodedMessage(context, message, errorCode));
    }

    /**
     * Error code 0 adds no coded text, 2 picks the network message and any other code the generic
     * one; code 2 with "Upload failed" gives "Upload failed <infix>: <network text>".
     */
    private static String buildCodedMessage(Context context, String message, int errorCode) {
        String codedMessage;
        switch(errorCode) {
            case 0:
                codedMessage = "";
                break;
            case 2:
                codedMessage = context.getString(R.string.screen_directories_dropbox_coded_error_network);
                break;
            default:
                codedMessage = context.getString(R.string.screen_directories_dropbox_coded_error);
        }

        String result;
        // A null or blank coded string drops the colon suffix, so code 0 ends with the infix
        // alone.
        if(codedMessage == null || codedMessage.trim().length() == 0) {
            result = message + " " + context.getString(R.string.screen_directories_dropbox_error_desc_infix);
            return result;
        } else {
            result = message + " " + context.getString(R.string.screen_directories_dropbox_error_desc_infix)
                    + ": " + codedMessage;
            return result;
        }
    }

    public DropboxException(DropboxClient.Response info, DropboxEntry entry) {
        super(buildFileMessage(info, entry));
    }

    /**
     * Passes a null entry, so only the interaction-error messages apply.
     */
    public DropboxException(DropboxClient.Response info) {
        this(info, null);
    }

    /**
     * Picks one of four messages by which of info and entry are null; an info with httpCode 404
     * and a null httpMessage but no entry gives "Dropbox interaction error: 404".
     */
    private static String buildFileMessage(DropboxClient.Response info, DropboxEntry entry) {
        String msg;
        if(info == null) {
            if(entry == null) {
                msg = "Dropbox interaction error";
            } else {
                msg = "Dropbox file error: " + entry.getPath();
            }
        } else if(entry == null) {
            msg = "Dropbox interaction error: " + info.httpCode + (info.httpMessage == null ? "" : " " + info.httpMessage);
        } else {
            // Path /a.txt with code 500 and message "Server Error" gives "Dropbox file (/a.txt)
            // error: 500 Server Error".
            msg = String.format("Dropbox file (%s) error: %d %s", new Object[]{entry.getPath(), Integer.valueOf(info.httpCode), info.httpMessage});
        }

        return msg;
    }
}
