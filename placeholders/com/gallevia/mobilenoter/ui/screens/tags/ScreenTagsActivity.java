package com.gallevia.mobilenoter.ui.screens.tags;

import android.app.Activity;

/**
 * Placeholder, so that the title bar's Tags button has a class to start while the real screen
 * (src/main/java/.../tags/ScreenTagsActivity.java, issue "Tags screen") is still excluded from the
 * build. Delete this file when that file's exclude goes.
 */
public class ScreenTagsActivity extends Activity {
}
