/*
 * Wipes local notebook data in the background and re-imports the bundled quick start guide.
 * doInBackground holds the helper's shared semaphore while it opens a writable database, clears
 * notebooks, tags, the Dropbox file cache and the content cache, imports the guide and marks the
 * activity result as data changed. The database is closed before the semaphore is released.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import unnamed.ContentCacheStore;
import unnamed.DialogTask;
import unnamed.DropboxFileSqlCache;
import unnamed.QuickStartGuideImporter;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.TagDataAccess;

/**
 * Implements "Drop all data" background process.
 * 
 */
final class DropAllDataTask extends DialogTask
{
	private SettingsActivity activity;
	private final SharedPreferences preferences;

	DropAllDataTask(SettingsActivity activity, SharedPreferences preferences)
	{
		super(activity, R.string.sync_sd_sync_in_progress);

		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	@SuppressWarnings("unused")
	protected Object doInBackground(Object... params)
	{
		MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(this.activity);

		try
		{
			// Acquired outside the inner try, so release runs only after a successful acquire; if
			// the wait is interrupted, nothing is deleted and only a debug log line is written.
			MobileNoterDatabaseHelper.getSemaphore().acquire();
			try
			{
				SQLiteDatabase db = helper.getWritableDatabase();
				try
				{
					new NotebookDao(db).deleteAll();
					new TagDataAccess(db).clearAll();
					new DropboxFileSqlCache(db).clearAll();
					new ContentCacheStore(db).clearCache();

					boolean visible = preferences.getBoolean("mobilenoter.settings.hide_qsg", false);
					QuickStartGuideImporter.importGuide(db, this.activity.getAssets(), visible);

					// report the data reset to the calling activity
					activity.setResult(ScreenPageActivity.RESULT_DATA_CHANGED);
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
			Log.d("SettingsActivity", "'drop all data has been cancelled'");
		}
		return null;
	}
}
