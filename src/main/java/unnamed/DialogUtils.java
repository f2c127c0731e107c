package unnamed;

import android.content.DialogInterface;

/**
 * Dialog helpers.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Dismisses the dialog; a null dialog is left alone, and one that is not showing stays hidden.
     */
    public static void dismiss(DialogInterface dialog) {
        if (dialog != null)
            dialog.dismiss();
    }
}
