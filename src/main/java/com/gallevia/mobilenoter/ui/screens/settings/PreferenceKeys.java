/*
 * Holds the settings preference key strings as private static fields in a class that cannot be
 * instantiated.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

/**
 * Utility class.
 * 
 *
 */
public final class PreferenceKeys
{
	/**
	 * Private so no instance can be created.
	 */
	private PreferenceKeys()
	{
	}

	private static String hideQsgKey = "mobilenoter.settings.hide_qsg";

	private static String sourceDirectoryKey = "mobilenoter.settings.sync_source_directory";

	private static String skydriveCheckKey = "mobilenoter.settings.check_skydrive_connection";

	private static String dropboxCheckKey = "mobilenoter.settings.check_dropbox_connection";

	private static String clearProtectedKey = "mobilenoter.settings.clear_protected_content";
}
