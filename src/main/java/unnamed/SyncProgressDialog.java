/*
 * Wraps two dialogs for sync progress: a progress dialog built around a ProgressDialogView, and a
 * report dialog that shows a text message. Progress updates go to the view's percent text, count
 * text and progress bar. The view's report button opens the report dialog, its close button
 * dismisses the progress dialog, and setReportMessage rebuilds the report dialog so it shows the
 * stored message.
 */
package unnamed;

import util.ErrorUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.gallevia.mobilenoter.direct.R;

public final class SyncProgressDialog {

    private static final int PERCENT_SCALE = 100;

    private Dialog progressDialog;
    /**
     * Read by buildReportDialog, and empty until setReportMessage stores a value.
     */
    private String message = "";
    private Dialog reportDialog;

    private final ProgressDialogView dialogView;

    public SyncProgressDialog(final Context context) {
        // Builds the report dialog first, with the empty message, so the reportDialog field is
        // assigned before the listeners and the null check below use it.
        buildReportDialog(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        dialogView = new ProgressDialogView(context);
        dialogView.setStyle(new ProgressDialogStyle());

        dialogView.getReportButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.show();
            }
        });

        dialogView.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(progressDialog);
            }
        });

        builder.setView(dialogView.getView());

        progressDialog = builder.create();

        dialogView.getTitleView().setText(R.string.sync_progress_dialog_title);

        progressDialog.setCancelable(true);

        if (reportDialog == null) {
            IllegalStateException e = new IllegalStateException();
            ErrorUtil.onThrow(e);
            throw e;
        }
    }

    private void buildReportDialog(Context context) {
        reportDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(R.string.sync_progress_dialog_report_title)
                .setCancelable(true)
                .create();
    }

    public void setProgress(int progress, int max) {
        updateProgressText(progress, max);
    }

    public void setSecondaryProgress(long progress, long max) {
        dialogView.getProgressBar().setSecondaryMaxValue(max);
        dialogView.getProgressBar().setSecondaryProgressValue(progress);
    }

    /**
     * The percent uses integer division, so progress 3 with max 8 shows 37% and 3 / 8. The int
     * product progress * 100 wraps once progress exceeds 21,474,836. A max of zero or less skips
     * the division and shows the unknown-progress string instead.
     */
    private void updateProgressText(int progress, int max) {
        if (max > 0) {
            int percents = progress * PERCENT_SCALE / max;
            dialogView.getPercentView().setText(percents + "%");
            dialogView.getCountView().setText(progress + " / " + max);
        } else {
            dialogView.getPercentView().setText("");
            dialogView.getCountView().setText(R.string.sync_progress_dialog_unknown_progress);
        }

        dialogView.getProgressBar().setMax(max);
        dialogView.getProgressBar().setProgress(progress);
    }

    public void setStatusText(String statusText) {
        dialogView.getStatusView().setText(statusText);
    }

    /**
     * Sets progress equal to the bar's current maximum, so with max 8 the view shows 100% and 8 /
     * 8.
     */
    public void resetProgress() {
        ProgressBar progressBar = dialogView.getProgressBar();
        int max = progressBar.getMax();
        updateProgressText(max, max);
    }

    public void show() {
        progressDialog.show();
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    public void dismiss() {
        DialogUtils.dismiss(progressDialog);
        DialogUtils.dismiss(reportDialog);
    }

    /**
     * The field must be set before buildReportDialog runs, because that method reads it. A null or
     * blank message only disables the button and keeps the previous report dialog.
     */
    public void setReportMessage(String message) {
        this.message = message;
        if (message != null && message.trim().length() > 0) {
            dialogView.getReportButton().setEnabled(true);
            // The dialog is rebuilt from the stored field, reusing the old dialog's context.
            buildReportDialog(reportDialog.getContext());
        } else {
            dialogView.getReportButton().setEnabled(false);
        }
    }

    public void setCancelButtonVisible(boolean visible) {
        // INVISIBLE hides the button but keeps its layout space.
        dialogView.getCancelButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCancelListener(final CancelListener listener) {
        // A null listener leaves any earlier click listener on the cancel button in place.
        if (listener != null) {
            dialogView.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEvent();
                }
            });
        }
    }
}
