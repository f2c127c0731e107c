/*
 * Shows a notebooks panel above a pages list and restores the selected notebook, section and
 * scroll position on resume, when a child screen returns RESULT_DATA_CHANGED, and after a
 * title-bar sync finishes. Every restore goes through syncAndRestore, where a DialogTask takes the
 * shared database semaphore in the background. The task then rebuilds the NotebookDrawer on the UI
 * thread and resolves the notebook from the intent extras or from the last name saved in
 * preferences. onPause saves the pages list position under the same semaphore, but only if no sync
 * is running and the permit is free at once. Picking a locked section asks for a password, and
 * that password starts a title-bar sync.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.AnalyticsTracker;
import unnamed.DatabaseInitializer;
import unnamed.DialogTask;
import unnamed.AccessCallback;
import unnamed.HomeScreen;
import unnamed.ListAnimationFacade;
import unnamed.MenuStyler;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Section;
import unnamed.SyncListener;
import unnamed.SyncSettings;
import unnamed.TitleBarController;

public final class ScreenNotebookActivity extends Activity {

    /**
     * Preference key for the name, not the id, of the last selected notebook; saveSelection writes
     * it and restoreNotebookState reads it.
     */
    private static final String lastNotebookKey = "mobilenoter.settings.last.notebook";

    /**
     * Intent extra with the notebook id; when it is absent, the id is looked up from the stored
     * notebook name.
     */
    private static String notebookIdExtra = "com.gallevia.mobilenoter.notebook_id";

    /**
     * Intent extra with the section id; when it is absent, -1 is used.
     */
    private static String sectionIdExtra  = "com.gallevia.mobilenoter.section_id";

    private AnalyticsTracker     tracker;
    
    private NotebookDrawerView screenViews;
    
    /**
     * Created only in setupNotebookList, so it stays null until the first restore pass completes,
     * and each pass replaces it.
     */
    private NotebookDrawer notebookList;
    
    private ListAnimationFacade   listGestures;

    /**
     * Set and cleared by the title-bar sync callbacks; while it is true, onPause does not save the
     * list layout.
     */
    private boolean               syncInProgress = false;
    
    TitleBarController           titleBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_DATA_CHANGED from a child activity re-runs the sync-and-restore pass for the
        // current intent, as onResume does.
        if (ScreenPageActivity.RESULT_DATA_CHANGED == resultCode) {
            Intent intent = getIntent();
            syncAndRestore(intent);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);
        tracker = new AnalyticsTracker(this);
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 1);
        
        SyncSettings settings = new SyncSettings(this);
        DatabaseInitializer databaseInitializer = new DatabaseInitializer(settings);
        // Prepares the database before the drawer views are built and before any restore pass
        // queries it.
        databaseInitializer.initializeDatabase();

        screenViews = new NotebookDrawerView(this);
        // Stores the view holder as the root view's tag so code that has only the root view can
        // get it back.
        screenViews.getRootView().setTag(screenViews);
        setContentView(screenViews.getRootView());
        
        Bitmap backgroundTile = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.notebooks_list_background_tile)).getBitmap();
        ListView notebooksList = screenViews.getTopPanel().getListView();
        notebooksList.setBackgroundDrawable(new com.gallevia.mobilenoter.ui.lib.widgets.TiledBitmapDrawable(backgroundTile));
        notebooksList.setSelector(R.drawable.list_selector);

        screenViews.getPagesList().setSelector(R.drawable.list_selector);

        TouchInputBlocker overlay = screenViews.getInputBlocker();
        // Wraps the pages list and the input-blocking overlay; every NotebookDrawer built later
        // receives this same instance.
        listGestures = new ListAnimationFacade(screenViews.getPagesList(),overlay);
        final ScreenNotebookActivity activity = this;
        
        titleBar.setListener(new SyncListener() {
            @Override
            public void onSyncStarted() {
                syncInProgress = true;
            }

            @Override
            public void onSyncFailed() {
                syncInProgress = false;
            }

            @Override
            public void onSyncFinished() {
                // A finished sync re-runs the restore pass for the current intent before clearing
                // the flag; a failed sync only clears the flag and reloads nothing.
                activity.syncAndRestore(getIntent());
                syncInProgress = false;
            }
        }); 
    }

    /**
     * Builds a new NotebookDrawer with its icon model and listeners on every restore pass, so the
     * listeners are attached to the fresh instance and not to the old one.
     */
    private void setupNotebookList(final NotebookDrawerView views){
        notebookList = new NotebookDrawer(this, listGestures);
        final NotebookIconModel iconModel = new NotebookIconModel(notebookList);

        // Refreshes the header icon whenever the selected notebook changes.
        notebookList.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("selectedNotebookId".equals(evt.getPropertyName())) {
                    iconModel.notifyIconChanged();
                }
            }
        });
        views.setPresenter(notebookList);
        views.getHeader().getViews().setIconModel(iconModel);

        // Updates the title-bar notebook name on a selection change; only a Long new value reaches
        // setNotebookName.
        notebookList.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Object notebookId = evt.getNewValue();
                if ("selectedNotebookId".equals(evt.getPropertyName()) 
                        && notebookId != null 
                            && notebookId instanceof Long) {
                        titleBar.setNotebookName(((Long)evt.getNewValue()).longValue());
                }
            }
        });

        // Opening a section goes to the password prompt.
        notebookList.setPageListener(new AccessCallback<Section>() {
            @Override
            public void onAccess(Section section) {
                askSectionPassword(section);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackActivity(this);
        // Paired with unbindSync in onPause.
        titleBar.bindSync();

        Intent intent = getIntent();
        syncAndRestore(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.dispatch();
        titleBar.unbindSync();
        if (!syncInProgress) {
            // tryAcquire does not block the UI thread; if a restore pass holds the permit, the
            // layout is simply not saved this time.
            if (MobileNoterDatabaseHelper.getSemaphore().tryAcquire()) {
                try {
                    // Example: first visible row 12 whose view starts 30 px above the list top
                    // gives saveLayout(12, -30), which setSelectionFromTop can later reapply.
                    int position = screenViews.getPagesList().getFirstVisiblePosition();
                    View visibleView = screenViews.getPagesList().getChildAt(0);
                    // An empty list has no child, so the offset falls back to 0.
                    int top = (visibleView == null) ? 0 : visibleView.getTop();
                    notebookList.saveLayout(position, top);
                    listGestures.release();
                } finally {
                    MobileNoterDatabaseHelper.getSemaphore().release();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the onResume that follows restores from the new extras.
        setIntent(intent);
    }

    /**
     * The semaphore permit is taken in doInBackground and given back in onPostExecute after the
     * restore. If the task is cancelled after taking it, onCancelled gives it back, and a
     * cancelled task also closes the activity.
     */
    private void syncAndRestore(final Intent intent) {
        DialogTask task = new DialogTask(this, R.string.sync_sd_sync_in_progress) {
            @Override
            protected void onCancelled(final Object acquired) {
                // Releases only when the background step reported that it got the permit.
                if (Boolean.TRUE.equals(acquired))
                    MobileNoterDatabaseHelper.getSemaphore().release();
                super.onCancelled(acquired);
                finish();
            }

            @Override
            protected void onPostExecute(final Object result) {
                super.onPostExecute(result);
                try {
                    restoreNotebookState(intent);
                } finally {
                    MobileNoterDatabaseHelper.getSemaphore().release();
                }
            }

            @Override
            protected Object doInBackground(final Object... params) {
                try {
                    // A blocking acquire off the UI thread; it waits until onPause or an earlier
                    // pass gives the permit back.
                    MobileNoterDatabaseHelper.getSemaphore().acquire();
                    return Boolean.TRUE;
                } catch (InterruptedException e) {

                }
                // Reached only when the wait was interrupted.
                return null;
            }
        };
        task.execute();
    }    
    
    private void restoreNotebookState(Intent intent) {
        setupNotebookList(screenViews);

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // Without a saved name, the string "-1" is passed to the name lookup.
        String lastOpenedNotebook = preferences.getString(lastNotebookKey, String.valueOf(-1));

        long notebookId;
        long sectionId;

        // Example: no notebook extra and a stored name "Work" give the id that
        // findNotebookIdByName finds for "Work", with section -1.
        notebookId = intent.getLongExtra(notebookIdExtra, notebookList.findNotebookIdByName(lastOpenedNotebook));
        sectionId  = intent.getLongExtra(sectionIdExtra, -1);

        // An id that matches no notebook resets both ids to -1, so no section is selected inside a
        // notebook that does not exist.
        if (notebookList.findNotebookById(notebookId) == null){
            notebookId = -1;
            sectionId  = -1;
        }

        saveSelection(notebookId, sectionId);
        restoreScrollPosition();
    }
    
    private void saveSelection(long openedNotebookId, long openedSectionId) {
        notebookList.selectNotebook(openedNotebookId);
        notebookList.selectItem(openedSectionId);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Saves the name the drawer reports after the selection, so a reset to -1 stores whatever
        // name it gives for no selection.
        editor.putString(lastNotebookKey, notebookList.getNotebookName());
        editor.commit();
    }

    private void restoreScrollPosition() {
        Pair<Integer,Integer> counts = notebookList.getCounts();
        if (counts != null) {
            int index = counts.first.intValue();
            int top = counts.second.intValue();
            // The pair is applied as row index and pixel offset only if the index fits the current
            // adapter; for example, index 12 with 10 rows is ignored.
            if (index >= 0 && index < screenViews.getPagesList().getAdapter().getCount()) {
                screenViews.getPagesList().setSelectionFromTop(index, top);
            }
        }
    }

    @Override
    public boolean onSearchRequested() {
        Bundle appData = new Bundle();
        long notebookId = notebookList.getNotebookId();
        // -1 means no notebook is selected, so the search starts without a parent context.
        if (-1 != notebookId) {
            appData.putLong("com.gallevia.mobilenoter.search_context_parent_id", notebookId);
        }
        startSearch(null, false, appData, false);
        return true;
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_screen_notebook, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.screen_notebook_menu_expand_all:
            tracker.trackEvent("Menus", "Click", "R.id.screen_notebook_menu_expand_all");
            notebookList.selectAll();
            break;
        case R.id.screen_notebook_menu_collapse_all:
            tracker.trackEvent("Menus", "Click", "R.id.screen_notebook_menu_collapse_all");
            notebookList.deselectAll();
            break;
        }
        // After handling its own items, every selection is still passed on to the superclass.
        return super.onMenuItemSelected(featureId, item);
    }

    private void askSectionPassword(final Section section) {
        if (section != null) {
            // A new sync is refused while one is running, and a toast explains why.
            if (titleBar.isSyncing()) {
                Toast.makeText(this, R.string.screen_notebook_sync_is_in_progress_message,
                    Toast.LENGTH_SHORT).show();
                return;
            }
            
            final EditText password = new EditText(this);
            password.setSingleLine();
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            password.setTypeface(Typeface.MONOSPACE);

            int padding = (int) getResources().getDimension(R.dimen.common_space_size);
            String message = this.getResources().getString(R.string.screen_notebook_dialog_ask_section_password_message);

            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(Html.fromHtml(message)).setPositiveButton(
                R.string.screen_notebook_dialog_ask_section_password_ok_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        String passwordText = password.getText().toString();
                        // A section without an encryption key forces a full sync, and the user is
                        // told a resync is needed.
                        boolean requiresForceSync = section.getEncryptionKey() == null;
                        if (requiresForceSync)
                            Toast.makeText(ScreenNotebookActivity.this,
                                R.string.screen_notebook_need_resync_message, Toast.LENGTH_SHORT).show();
                        titleBar.startSync(section.getName(), passwordText,
                            requiresForceSync);
                    }
                }).setNegativeButton(R.string.screen_notebook_dialog_ask_section_password_cancel_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                }).create();

            // Sets the password field as the dialog body with equal padding on all four sides,
            // before showing it.
            dialog.setView(password, padding, padding, padding, padding);
            dialog.show();
        }
    }
}
