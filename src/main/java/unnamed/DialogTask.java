/*
 * Base for background tasks that show a progress dialog while they run: it appears before
 * execution with a cancel action, and is dismissed when the task finishes or is cancelled.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public abstract class DialogTask extends AsyncTask<Object, Object, Object> {
	private final ProgressHelper dialog;

	protected DialogTask(Context context, int messageId) {
		super();
		this.dialog = new ProgressHelper(context, true, messageId);
	}

	protected void onCancelled() {
		this.dialog.dismiss();
	}

	protected void onPostExecute(Object result) {
		this.dialog.dismiss();
	}

	protected void onPreExecute() {
		// Cancelling the dialog cancels the task with interruption allowed, which leads to
		// onCancelled and so to the dismiss.
		this.dialog.showWithCancel(new CancelListener() {
			public final void onEvent() {
				DialogTask.this.cancel(true);
			}
		});
	}
}
