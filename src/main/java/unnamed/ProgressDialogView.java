/*
 * Inflates the progress dialog layout once and keeps typed references to its title, status,
 * percent and count texts, its progress bar and its three buttons. Callers read these through the
 * getters to update and wire the dialog. Because the views are looked up only in the constructor,
 * callers never search the layout again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.BetterProgressBar;

/**
 * The views of the sync progress dialog, inflated from dialog_progress.
 */
public final class ProgressDialogView {
    private final View view;
    private final TextView titleView;
    private final TextView statusView;
    private final TextView percentView;
    private final TextView countView;
    private final BetterProgressBar progressBar;
    private final Button cancelButton;
    private final Button closeButton;
    private final Button reportButton;
    private ProgressDialogStyle style;

    public ProgressDialogView(Context context) {
        // With a null parent and attachToRoot false, inflate returns the layout's root unattached,
        // so the caller must place it, for example in a dialog. The root's own layout_ attributes
        // from the XML are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        // Each cast throws ClassCastException if the layout gives that id a different view type,
        // and an id missing from the layout leaves its field null.
        titleView = (TextView) view.findViewById(R.id.progress_dialog_title);
        statusView = (TextView) view.findViewById(R.id.progress_dialog_message);
        percentView = (TextView) view.findViewById(R.id.progress_dialog_progress_percents);
        countView = (TextView) view.findViewById(R.id.progress_dialog_progress_counts);
        progressBar = (BetterProgressBar) view.findViewById(R.id.progress_dialog_progress_bar);
        cancelButton = (Button) view.findViewById(R.id.progress_dialog_buttons_skip);
        closeButton = (Button) view.findViewById(R.id.progress_dialog_close_dialog);
        reportButton = (Button) view.findViewById(R.id.progress_dialog_show_errors_report);
    }

    public final void setStyle(ProgressDialogStyle style) {
        this.style = style;
    }

    public final View getView() {
        return view;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getStatusView() {
        return statusView;
    }

    public final TextView getPercentView() {
        return percentView;
    }

    public final TextView getCountView() {
        return countView;
    }

    public final BetterProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Returns the button with the skip id; there is no separate cancel button.
     */
    public final Button getCancelButton() {
        return cancelButton;
    }

    public final Button getCloseButton() {
        return closeButton;
    }

    public final Button getReportButton() {
        return reportButton;
    }
}
