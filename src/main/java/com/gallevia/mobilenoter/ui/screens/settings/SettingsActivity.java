/*
 * Settings screen built from a preference XML resource, wiring each action preference to a click
 * handler and adding a menu item for dropping all data. Long-running actions run as DialogTask
 * subclasses: dropping data, toggling the quick start guide, testing Dropbox or SkyDrive
 * credentials and clearing protected content. The analytics tracker and title bar controller are
 * created in onCreate and used by the lifecycle methods, which bind the title bar's sync display
 * on resume and unbind it on pause.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.directories.PathsListActivity;

import unnamed.AnalyticsTracker;
import unnamed.CredentialStore;
import unnamed.DialogTask;
import unnamed.HomeScreen;
import unnamed.ProtectedContentCleaner;
import unnamed.TitleBarController;
import unnamed.DialogUtils;
import unnamed.MenuStyler;

/**
 * Application settings activity.
 * 
 */
public final class SettingsActivity extends PreferenceActivity
{
	private AnalyticsTracker tracker;
	private TitleBarController titleBar;
	/**
	 * Default shared preferences, read by DropAllDataTask for the hide_qsg flag.
	 */
	private SharedPreferences preferences;
	private CredentialStore credentials;

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		boolean handled = false;
		// Only the drop-all-data item is handled here; every other id goes to the superclass.
		switch (item.getItemId())
		{
			case R.id.menu_drop_all_data:
				tracker.trackEvent("Menus", "Click", "R.id.menu_drop_all_data");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.sync_drop_all_data_confirm_dialog_title);
				builder.setCancelable(true);
				// Deletion starts only from the positive button, with a new DropAllDataTask each
				// time.
				builder.setPositiveButton(R.string.sync_drop_all_data_confirm_dialog_positive_button_title, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						tracker.trackEvent("Dialogs", "Click", "drop all data confirm");

						new DropAllDataTask(SettingsActivity.this, preferences).execute();
					}
				});
				builder.setNegativeButton(R.string.sync_drop_all_data_confirm_dialog_negative_button_title, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						tracker.trackEvent("Dialogs", "Click", "drop all data cancel");
						DialogUtils.dismiss(dialog);
					}
				});
				builder.create().show();
				// Reported as handled even though the dialog only asks for confirmation.
				handled = true;
				break;
			default:
				handled = super.onMenuItemSelected(featureId, item);
		}
		return handled;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_screen_settings, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		tracker.trackActivity(this);
		// Paired with unbindSync in onPause, so the binding lasts only while the screen is in the
		// foreground.
		titleBar.bindSync();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		tracker.dispatch();
		titleBar.unbindSync();
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before content is set, so this call precedes
		// super.onCreate and the preference inflation.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

		tracker = new AnalyticsTracker(this);
		titleBar = new TitleBarController(this, HomeScreen.activityClass(), 1, 2);

		MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);

		// Must run before the findPreference lookups below; a key missing from the XML would give
		// null and throw when its listener is set.
		addPreferencesFromResource(R.xml.screen_settings);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Credential store shared by both connection checks below.
		credentials = new CredentialStore(this);

		CheckBoxPreference hideQsgItem = (CheckBoxPreference) getPreferenceManager().findPreference("mobilenoter.settings.hide_qsg");
		hideQsgItem.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				CheckBoxPreference cb = (CheckBoxPreference) preference;
				applyQsgVisibility(cb.isChecked());
				tracker.trackEvent("Buttons", "Click", "qsg visibility: " + cb.isChecked());
				// Returning false leaves the click unconsumed, unlike the other listeners, which
				// return true.
				return false;
			}
		});

		// One intent is built here and reused for every launch of the directory picker, with
		// request code 0.
		final Intent intent = new Intent(this, PathsListActivity.class);
		getPreferenceManager().findPreference("mobilenoter.settings.sync_source_directory").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				tracker.trackEvent("Buttons", "Click", "directory selection launch");
				startActivityForResult(intent, 0);
				return true;
			}
		});

		getPreferenceManager().findPreference("mobilenoter.settings.check_dropbox_connection").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				tracker.trackEvent("Buttons", "Click", "dropbox connection check");
				checkDropboxConnection();
				return true;
			}
		});

		getPreferenceManager().findPreference("mobilenoter.settings.check_skydrive_connection").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				tracker.trackEvent("Buttons", "Click", "skydrive connection check");
				checkSkydriveConnection();
				return true;
			}
		});

		getPreferenceManager().findPreference("mobilenoter.settings.clear_protected_content").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				clearProtectedContent();
				return true;
			}
		});
	}

	/**
	 * Returns false and shows a long toast when no credentials are stored for the service, so the
	 * callers start no network task.
	 */
	private boolean hasCredentials(CredentialStore.CloudService svc)
	{
		boolean hasCredentials = true;

		if (!credentials.hasCredentials(svc))
		{
			Toast.makeText(this, R.string.screen_settings_no_credentials_were_provided, Toast.LENGTH_LONG).show();
			hasCredentials = false;
		}

		return hasCredentials;
	}

	private void checkDropboxConnection()
	{
		if (hasCredentials(CredentialStore.CloudService.DROPBOX))
		{
			new DropboxConnectionTask(this, credentials).execute();
		}
	}

	private void checkSkydriveConnection()
	{
		if (hasCredentials(CredentialStore.CloudService.SKYDRIVE))
		{
			new SkyDriveConnectionTask(this, credentials).execute();
		}
	}

	private void applyQsgVisibility(boolean visible)
	{
		new QsgVisibilityTask(this, visible).execute();
	}

	private void clearProtectedContent()
	{
		// Cleaning needs mounted external storage; otherwise a short toast is shown and no task
		// starts.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			Toast.makeText(this, R.string.screen_settings_clear_protected_content_sdcard_is_unmounted_message, Toast.LENGTH_SHORT).show();
			return;
		}

		// Anonymous DialogTask runs the cleaner off the main thread under the same progress
		// message as the other tasks.
		new DialogTask(this, R.string.sync_sd_sync_in_progress)
		{
			@Override
			protected Object doInBackground(Object... params)
			{
				new ProtectedContentCleaner(SettingsActivity.this).clear();
				return null;
			}
		}.execute();
	}
}
