package com.gallevia.mobilenoter.ui.screens.notebook;

import android.app.Activity;

/**
 * Placeholder with the real screen's name, so that the buttons that start it compile while the
 * real screen (src/main/java/com/gallevia/mobilenoter/ui/screens/notebook/ScreenNotebookActivity.java, issue "Notebook screen") is
 * excluded from the build. It lies outside its package folder so that the real file's exclude
 * pattern does not match it. Delete it when the real file's exclude goes ("duplicate class").
 */
public class ScreenNotebookActivity extends Activity {
}
