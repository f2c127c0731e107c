/*
 * Wraps an Android ProgressDialog. The constructor builds a cancelable spinner dialog whose
 * message comes from a string resource. showWithCancel shows the dialog and forwards a cancel to a
 * CancelListener, and dismiss closes it through DialogUtils.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ProgressHelper
{
    public ProgressHelper(Context context, boolean is, int resId)
    {
        dialog = new ProgressDialog(context);
        ProgressDialog d;
        d = dialog;
        boolean cancellable = true;
        d.setCancelable(cancellable);
        // Style 0 is ProgressDialog.STYLE_SPINNER, an indefinite spinner without a percentage bar.
        d.setProgressStyle(0);
        int msgId = resId;
        String msg;
        msg = context.getString(msgId);
        d.setMessage(msg);
    }

    public final void showWithCancel(CancelListener listener)
    {
        final CancelListener l = listener;
        showDialog();
        Dialog dialog;
        dialog = getDialog();
        // Because the dialog is cancelable, the Back key cancels it and reaches l.onEvent();
        // closing it through dismiss() does not call onCancel.
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {

            public final void onCancel(DialogInterface dialog)
            {
                l.onEvent();
            }

        });
    }

    private Dialog getDialog()
    {
        return dialog;
    }

    private void showDialog()
    {
        dialog.show();
    }

    public final void dismiss()
    {
        DialogUtils.dismiss(dialog);
    }

    private final ProgressDialog dialog;
}
