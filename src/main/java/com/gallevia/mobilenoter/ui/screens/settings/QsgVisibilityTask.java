/*
 * Hides or shows the quick start guide notebook in the background while holding the database
 * helper's shared semaphore; it is started when the hide_qsg checkbox is clicked. A true flag
 * calls hideNotebook and false calls showNotebook, so checking the box hides the guide.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import android.database.sqlite.SQLiteDatabase;
import android.preference.CheckBoxPreference;

import com.gallevia.mobilenoter.direct.R;

import unnamed.DialogTask;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;

/**
 * Controls quick start guide visibility.
 * 
 */
final class QsgVisibilityTask extends DialogTask
{
	private final SettingsActivity activity;
	private final boolean visible;

	public QsgVisibilityTask(SettingsActivity activity, boolean visible)
	{
		super(activity, R.string.sync_sd_sync_in_progress);
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();

		// The checkbox has already toggled by the time the task starts, so cancelling flips it
		// back to undo the click.
		CheckBoxPreference item = ((CheckBoxPreference) activity.getPreferenceManager().findPreference("mobilenoter.settings.hide_qsg"));
		item.setChecked(!item.isChecked());
	}

	@Override
	@SuppressWarnings("unused")
	protected Object doInBackground(Object... params)
	{
		MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(this.activity);

		try
		{
			// Acquired before the try that releases it; an interrupted wait skips the change
			// silently.
			MobileNoterDatabaseHelper.getSemaphore().acquire();
			try
			{
				SQLiteDatabase db = helper.getWritableDatabase();
				try
				{
					NotebookDao dao = new NotebookDao(db);
					if (this.visible)
					{
						dao.hideNotebook("QuickStartQuide");
					}
					else
					{
						dao.showNotebook("QuickStartQuide");
					}
				}
				finally
				{
					db.close();
				}
			}
			finally
			{
				MobileNoterDatabaseHelper.getSemaphore().release();
			}
		}
		catch (InterruptedException e)
		{
			// interrupted while waiting for the database lock
		}
		return null;
	}
}
