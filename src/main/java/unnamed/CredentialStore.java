/*
 * Reads per-service login and password strings from the app's default shared preferences, and each
 * CloudService constant supplies the two preference keys. hasCredentials combines both lookups and
 * treats blank values as missing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class CredentialStore
{
	private final SharedPreferences preferences;
	
	public CredentialStore(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public final String getLogin(CloudService service)
	{
		if (service == null)
		{
			throw new IllegalArgumentException("'service' must be non-null reference");
		}
		
		// A key that was never set yields the empty string rather than null.
		return preferences.getString(service.getLoginSettingId(), "");
	}
	
	public final String getPassword(CloudService service)
	{
		if (service == null)
		{
			throw new IllegalArgumentException("'service' must be non-null reference");
		}
		
		return preferences.getString(service.getPasswordSettingId(), "");
	}
	
	public final boolean hasCredentials(CloudService service)
	{
		if (service == null)
		{
			throw new IllegalArgumentException("'service' must be non-null reference");
		}
		
		final String login = getLogin(service);
		final String password = getPassword(service);
		
		// Both values must contain non-whitespace text. A login of "  " trims to length 0, so the
		// result is false even when a password is set.
		return login != null && login.trim().length() > 0 && password != null && password.trim().length() > 0;
	}
	
	/**
	 * Each constant names the preference keys that hold its login and password, and the
	 * constructor rejects null keys.
	 */
	public static enum CloudService
	{
		DROPBOX("mobilenoter.settings.dropbox.login", "mobilenoter.settings.dropbox.password"),
		SKYDRIVE("mobilenoter.settings.skydrive.login", "mobilenoter.settings.skydrive.password");
		
		private final String loginSettingId;
		private final String passwordSettingId;
		
		private CloudService(String loginSettingsId, String passwordSettingsId)
		{
			if (loginSettingsId == null)
			{
				throw new IllegalArgumentException("'loginSettingsId' must be non-null reference");
			}
			
			if (passwordSettingsId == null)
			{
				throw new IllegalArgumentException("'passwordSettingsId' must be non-null reference");
			}
			
			this.loginSettingId = loginSettingsId;
			this.passwordSettingId = passwordSettingsId;
		}
		
		public final String getLoginSettingId()
		{
			return loginSettingId;
		}
		
		public final String getPasswordSettingId()
		{
			return passwordSettingId;
		}
	}
}
