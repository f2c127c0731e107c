package com.gallevia.mobilenoter.ui.screens.settings;

import android.app.Activity;

/**
 * Placeholder, so that the title bar's Settings button has a class to start while the real screen
 * (src/main/java/.../settings/SettingsActivity.java, issue "Settings") is still excluded from the
 * build. Delete this file when that file's exclude goes.
 */
public class SettingsActivity extends Activity {
}
