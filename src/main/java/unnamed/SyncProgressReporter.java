/*
 * Shows the state of a notebook sync through NotebookListener callbacks, using a
 * SyncProgressDialog, a spinning RotationAnimatedImage and an optional done view. Each listener
 * method hands its view changes to runOnUiThread, so callers may invoke them from any thread;
 * reset instead touches views directly. onName and onBegin keep the latest title and subtitle in
 * fields and repost both together. onEnd, onError and onEntry stop the spinner, show a failure or
 * success line, and reveal the done view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

public final class SyncProgressReporter
implements NotebookListener
{
    /**
     * Dialog created in the constructor from the activity and exposed through getStatus.
     */
    private final SyncProgressDialog status;

    /**
     * Last title and subtitle from onName and onBegin, which postMessage combines; reset clears
     * both to empty.
     */
    private String title= "";
    private String subtitle= "";
    private final Activity activity;
    private final RotationAnimatedImage progressBar;
    /**
     * Optional; every use checks for null, while the activity and the progress indicator are
     * checked at construction.
     */
    private final View doneView;

    public SyncProgressReporter(Activity activity, RotationAnimatedImage progressIndicator, View doneView)
    {
        Checks.checkNotNull(activity, "'context' must be non-null reference");
        Checks.checkNotNull(progressIndicator, "'progressIndicator' must be non-null reference");

        this.activity= activity;
        this.status= new SyncProgressDialog(this.activity);

        this.progressBar= progressIndicator;
        this.doneView= doneView;
    }

    public final SyncProgressDialog getStatus()
    {
        return this.status;
    }

    /**
     * Calls Toast and view methods directly rather than through runOnUiThread, so it must be
     * called on the UI thread.
     */
    public final void reset()
    {
        Toast.makeText(this.activity, R.string.sync_has_been_started, Toast.LENGTH_LONG).show();

        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.spin();
        this.status.setReportMessage("");
        this.subtitle= "";
        this.title= "";
        if(null != this.doneView) {
            this.doneView.setVisibility(View.INVISIBLE);
        }
    }

    private void showMessage(String message)
    {
        postMessage(message, null);
    }

    private void postMessage(final String message, final String subtitle)
    {
        final SyncProgressReporter reporter= this;

        this.activity.runOnUiThread(new Runnable() {

            public final void run()
            {
                // A non-blank subtitle is appended after a colon and a newline, so title "Sync"
                // with subtitle "Notebook A" shows the two on separate lines. A null or
                // whitespace-only subtitle shows the message alone.
                if((null != subtitle)&&(0 < subtitle.trim().length())) {
                    reporter.status.setStatusText(message + ":\n" + subtitle);
                } else {
                    reporter.status.setStatusText(message);
                }
            }
        });
    }

    @Override
    public final void onEnd()
    {
        final SyncProgressReporter reporter= this;

        this.activity.runOnUiThread(new Runnable() {

            public final void run()
            {
                reporter.progressBar.stop();
                reporter.progressBar.setVisibility(View.GONE);
                // Shows the failed title with the unknown-exception string as its subtitle, then
                // clears the dialog's progress.
                reporter.postMessage(reporter.activity.getString(R.string.sync_progress_dialog_failed), reporter.activity.getString(R.string.sync_sd_unknown_exception));
                reporter.status.resetProgress();
                if(null != reporter.doneView) {
                    reporter.doneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void onError(final String message)
    {
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                SyncProgressReporter.this.progressBar.stop();
                SyncProgressReporter.this.progressBar.setVisibility(View.GONE);
                // Same teardown as onEnd, but the caller's message becomes the subtitle under the
                // failed title.
                SyncProgressReporter.this.postMessage(activity.getString(R.string.sync_progress_dialog_failed), message);
                status.resetProgress();
                if(null != doneView) {
                    doneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void onEntry(final String summary, final String details, final int numTasksFinished, final boolean hasFinished)
    {
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                progressBar.stop();
                progressBar.setVisibility(View.GONE);
                postMessage(activity.getString(R.string.sync_progress_dialog_success) + " " + details, null);
                // Passing numTasksFinished as both current and total fills the bar; for example, 7
                // finished shows 7 of 7.
                status.setProgress(numTasksFinished, numTasksFinished);
                status.setReportMessage(summary);

                if(null != doneView) {
                    doneView.setVisibility(View.VISIBLE);
                }
                if(hasFinished) {
                    // A non-blank summary selects the finished-with-issues toast. Toasts appear
                    // only when hasFinished is true.
                    if((null != summary)&&(!SearchEscaper.isBlank(summary))) {
                        Toast.makeText(activity, R.string.sync_has_been_finished_with_issues, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, R.string.sync_has_been_finished, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public final void onSizeChanged(final int current, final int total)
    {
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                status.setProgress(current, total);
            }
        });
    }

    @Override
    public final void onRangeChanged(final long current, final long total)
    {
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                // The long range goes to the dialog's secondary progress, separate from the
                // primary count that onSizeChanged sets.
                status.setSecondaryProgress(current, total);
            }
        });
    }

    @Override
    public final void onFlag(final boolean enabled)
    {
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                status.setCancelButtonVisible(enabled);
            }
        });
    }

    @Override
    public final void onName(String title)
    {
        // The title is stored before posting, so the message pairs it with whatever subtitle
        // onBegin last stored.
        this.title= title;
        postMessage(this.title, this.subtitle);
    }

    @Override
    public final void onBegin(String subtitle)
    {
        this.subtitle= subtitle;
        postMessage(this.title, this.subtitle);
    }
}
