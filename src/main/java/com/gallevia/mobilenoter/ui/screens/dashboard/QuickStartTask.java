/*
 * Runs the quick start guide import off the UI thread and then signals the dashboard.
 * loadQuickStartGuide opens a writable database and imports the guide when the stored guide
 * version is missing (the default is -1) or no notebooks exist. It then records version 0 so later
 * runs skip the import unless the notebook list is empty, runs DatabaseInitializer, and closes the
 * database in a finally block. onPostExecute reads the Boolean result: true posts message 0 to the
 * dashboard's messageHandler after 2000 ms, and false refreshes the screen content directly.
 */
package com.gallevia.mobilenoter.ui.screens.dashboard;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import unnamed.DatabaseInitializer;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.NotebookList;
import unnamed.QuickStartGuideImporter;
import unnamed.SyncSettings;

final class QuickStartTask extends AsyncTask {
    /**
     * Serves as the Context for the database helper, preferences and assets, and receives the
     * result through its handler and refreshContent.
     */
    private ScreenDashboardActivity screen;

    QuickStartTask(final ScreenDashboardActivity dashboardActivity) {
        screen = dashboardActivity;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        return loadQuickStartGuide();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // Unboxing in the if below throws NullPointerException on a null result;
        // loadQuickStartGuide returns true whenever it completes without throwing.
        final Boolean result = (Boolean) o;
        if (result) {
            screen.messageHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            screen.refreshContent(false, true);
        }
    }

    private Boolean loadQuickStartGuide() {
        // Closed in the finally block, so an exception from the import or the initializer still
        // releases the database.
        final SQLiteDatabase db = new MobileNoterDatabaseHelper(screen).getWritableDatabase();
        try {
            NotebookDao notebookDao = new NotebookDao(db);
            NotebookList notebooks = notebookDao.getNotebookList();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen);
            boolean hideQsg = sharedPreferences.getBoolean("mobilenoter.settings.hide_qsg", false);
            // Install the quick start guide when it was never installed or no notebooks exist
            if (sharedPreferences.getInt("mobilenoter.qsg.version", -1) < 0
                    || notebooks.size() == 0) {
                // Removes any earlier guide notebook by this name before the importer writes a
                // fresh one.
                notebookDao.deleteNotebook("QuickStartQuide");
                QuickStartGuideImporter.importGuide(db, screen.getAssets(), hideQsg);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Storing 0 makes the version check non-negative from now on, so only an empty
                // notebook list triggers another import; commit writes synchronously, which runs
                // here on the background thread.
                editor.putInt("mobilenoter.qsg.version", 0);
                editor.commit();
            }
            // Runs on every call, whether or not the guide was imported in this pass.
            new DatabaseInitializer(new SyncSettings(screen)).initializeDatabase();
            return true;
        } finally {
            db.close();
        }
    }

    private void handleResult(final Boolean result) {
        if (result) {
            screen.messageHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            screen.refreshContent(false, true);
        }
    }
}
