/*
 * Sets up an activity's title bar and links its buttons to the sync service. The constructor
 * checks two mode arguments and installs the title layout. It then connects the progress indicator
 * and a SyncProgressReporter to a SyncServiceConnection and binds logo, tags, settings and sync
 * buttons, each of which logs an analytics event before it acts. When the connection fires its
 * listener, a running sync spins the indicator, and handlers and a cancel hook are attached.
 * startSync and the sync click run the same checks before they start SyncService. bindSync and
 * unbindSync set the bound flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.sync.service.SyncServiceConnection;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;
import com.gallevia.mobilenoter.ui.screens.settings.SettingsActivity;
import com.gallevia.mobilenoter.ui.screens.tags.ScreenTagsActivity;

public final class TitleBarController
{
    public TitleBarController(Activity target, Class<?> logoTarget, int titleDesign, int buttonsSet)
    {
        // Every later step uses the activity, so a null target is rejected before any field is
        // set.
        Checks.checkNotNull(target, "'target' must be non-null reference");
        analytics = new AnalyticsTracker(target);
        tagsEnabled = false;
        activity = target;
        // buttonsSet 1 enables the tags, settings and sync buttons and the action-bar layout; 2
        // leaves them off; any other value throws.
        switch (buttonsSet)
        {
        case 1:
            tagsEnabled = true;
            break;

        case 2:
            tagsEnabled = false;
            break;

        default:
            throw new IllegalArgumentException(buttonsSet + "is invalid value for 'buttonsSet' argument");
        }
        // titleDesign 0 sets actionBarMode and keeps hasCustomTitle true, so a custom title is
        // requested. 1 clears hasCustomTitle and then also sets actionBarMode, so only the layout
        // is installed. 2 skips title setup and makes findButton search the activity's views.
        switch (titleDesign)
        {
        case 1:
            hasCustomTitle = false;
            // fall through

        case 0:
            actionBarMode = true;
            break;

        case 2:
            actionBarMode = false;
            break;


        default:
            throw new IllegalArgumentException(titleDesign + "is invalid value for 'titleDesign' argument");
        }
        boolean actionBar;
        // The title layout follows tagsEnabled: buttonsSet 1 gives title_action_bar and 2 gives
        // title_simple.
        actionBar = tagsEnabled;
        applyTitleDesign(actionBar);
        syncService = new SyncServiceConnection();
        // findButton depends on actionBarMode and on the installed layout, so this must follow the
        // switch and applyTitleDesign; if the view is absent, progressIndicator is null and the
        // listener call below throws.
        progressIndicator = (RotationAnimatedImage)findButton(R.id.title_bar_progress_indicator);
        View syncView = findButton(R.id.action_bar_button_sync);
        // Built before registerSyncCallback, whose listener uses the syncProgress field.
        this.syncProgress = new SyncProgressReporter(activity, progressIndicator, syncView);
        registerSyncCallback();
        // The logo is bound only when a target activity class is given.
        if (logoTarget != null)
        {
            final Intent intent = new Intent(activity, logoTarget);
            // An existing instance of the logo target is reused, and the activities above it are
            // finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bindButton(R.id.title_bar_logo, new android.view.View.OnClickListener() {

                public final void onClick(View v)
                {
                    TitleBarController.this.analytics.trackEvent("Buttons", "Click", "R.id.title_bar_logo");
                    TitleBarController.this.activity.startActivity(intent);
                }

            }, false);
        }
        // Tapping the indicator opens the sync status dialog and does not start a sync.
        progressIndicator.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View v)
            {
                TitleBarController.this.analytics.trackEvent("Buttons", "Click", "syncProgressIndicator");
                sync();
            }

        });
        if (tagsEnabled)
        {
            final Intent syncServiceIntent = new Intent(activity, SyncService.class);
            // Checks run in order. A running sync opens the status dialog, a missing SD card or an
            // empty notebook path list shows a toast, and otherwise the service is started and the
            // progress reset.
            syncClickListener = new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    TitleBarController.this.analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_sync");
                    if (isSyncing())
                    {
                        sync();
                    } else
                    if (!ListUtils.isSdCardAvailable())
                        Toast.makeText(activity, R.string.error_no_sd_card, Toast.LENGTH_LONG).show();
                    else
                    if (new SyncSettings(activity).getNotebookPaths().length <= 0)
                    {
                        Toast.makeText(activity, R.string.sync_sd_warning_no_paths_to_sync, Toast.LENGTH_LONG).show();
                    } else
                    {
                        activity.startService(syncServiceIntent);
                        syncProgress.reset();
                    }
                }
            };
            // Kept in a field so setNotebookName can add the notebook extra before the tags button
            // is pressed.
            tagsIntent = new Intent(activity, com.gallevia.mobilenoter.ui.screens.tags.ScreenTagsActivity.class);
            final Intent settingsIntent = new Intent(activity, com.gallevia.mobilenoter.ui.screens.settings.SettingsActivity.class);
            bindButton(R.id.action_bar_button_tags, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    TitleBarController.this.analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_tags");
                    TitleBarController.this.activity.startActivityForResult(tagsIntent, 0);
                }

            }, false);
            bindButton(R.id.action_bar_button_settings, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    TitleBarController.this.analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_settings");
                    TitleBarController.this.activity.startActivityForResult(settingsIntent, 0);
                }

            }, false);
            // The sync button gets both handlers: a short click runs the checks above, and a long
            // press always opens the status dialog. The long-click wrapper returns true, which
            // consumes the press so the short click does not also fire.
            bindButton(R.id.action_bar_button_sync, syncClickListener, false);
            bindButton(R.id.action_bar_button_sync, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    TitleBarController.this.analytics.trackEvent("Buttons", "LongClick", "R.id.action_bar_button_sync");
                    sync();
                }

            }, true);
        }
    }

    /**
     * Installs the connection's listener; the constructor calls this, and bindSync calls it again
     * after binding.
     */
    private void registerSyncCallback()
    {
        syncService.setListener(new CancelListener() {

            public final void onEvent()
            {
                // If a sync is already running when the callback fires, the spinner is shown and
                // the sync button hidden.
                if (syncService.getService().isRunning())
                {
                    // The sync button is hidden with View.INVISIBLE, which keeps its layout space.
                    progressIndicator.setVisibility(View.VISIBLE);
                    progressIndicator.spin();
                    View syncButton = findButton(R.id.action_bar_button_sync);
                    if (syncButton != null)
                        syncButton.setVisibility(View.INVISIBLE);
                }
                // The handler is built from the listener field as it is when the callback fires,
                // so setListener must run before then for it to receive events.
                syncService.getService().attach(new SyncEventHandler(listener, activity), syncProgress);
                // Cancelling the status dialog cancels the running service sync.
                syncProgress.getStatus().setCancelListener(new CancelListener() {

                    public final void onEvent()
                    {
                        syncService.getService().cancel();
                    }


                });
                syncService.getService().refresh();
            }
        });
    }

    public final boolean isBound()
    {
        return bound;
    }

    /**
     * Flag value 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
     * running.
     */
    public final void bindSync()
    {
        Context context = activity;
        Intent intent = new Intent(activity, com.gallevia.mobilenoter.sync.service.SyncService.class);
        int flags = 1;
        context.bindService(intent, syncService, flags);
        registerSyncCallback();
        bound = true;
    }

    public final void unbindSync()
    {
        // Unbinding a connection that is not bound makes Android throw IllegalArgumentException;
        // isBound lets callers check first.
        activity.unbindService(syncService);
        bound = false;
    }

    public final void setListener(SyncListener listener)
    {
        this.listener = listener;
    }

    /**
     * Runs the sync-button logic with no view, which the listener does not read; with buttonsSet 2
     * the listener is null and nothing happens.
     */
    public final void performSyncClick()
    {
        if (syncClickListener != null)
        {
            View.OnClickListener onClickListener = syncClickListener;
            View view = null;
            onClickListener.onClick(view);
        }
    }

    /**
     * Runs the same checks as the sync button. When a sync starts, the password goes into a Bundle
     * keyed by protId under the protected-section extra, along with the resync flag.
     */
    public final void startSync(String protId, String protPassword, boolean needResync)
    {
        if (isSyncing())
            sync();
        else
        if (!ListUtils.isSdCardAvailable())
        {
            Toast.makeText(activity, R.string.error_no_sd_card, Toast.LENGTH_LONG).show();
        } else
        if (new SyncSettings(activity).getNotebookPaths().length <= 0)
        {
            Toast.makeText(activity, R.string.sync_sd_warning_no_paths_to_sync, Toast.LENGTH_LONG).show();
        } else
        {
            Context context = activity;
            Intent syncServiceIntent = new Intent(context, SyncService.class);
            Bundle bundle = new Bundle();
            bundle.putString(protId, protPassword);
            syncServiceIntent.putExtra("com.gallevia.mobilenoter.section.protected", bundle);
            syncServiceIntent.putExtra("com.gallevia.mobilenoter.section.protected.need_resync", needResync);
            activity.startService(syncServiceIntent);
            syncProgress.reset();
        }
    }

    public final boolean isSyncing()
    {
        SyncService service = syncService.getService();
        // A service that is not yet connected reads as not syncing; the click handlers rely on it.
        return service != null && service.isRunning();
    }

    /**
     * Returns true only when it closed a visible status dialog, so the caller learns whether
     * anything was dismissed.
     */
    public final boolean cancelSync()
    {
        SyncProgressDialog status;

        status = syncProgress.getStatus();
        if (status.isShowing())
        {
            status.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Repeats the constructor's button wiring; it reads progressIndicator, tagsEnabled and
     * syncProgress, so these must be set before it runs.
     */
    private void setupTitleBar(Class<?> logoTarget)
    {
        if (logoTarget != null)
        {
            final Intent intent = new Intent(activity, logoTarget);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bindButton(R.id.title_bar_logo, new android.view.View.OnClickListener() {

                public final void onClick(View v)
                {
                    analytics.trackEvent("Buttons", "Click", "R.id.title_bar_logo");
                    activity.startActivity(intent);
                }

            }, false);
        }
        progressIndicator.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View v)
            {
                analytics.trackEvent("Buttons", "Click", "syncProgressIndicator");
                sync();
            }

        });
        if (tagsEnabled)
        {
            final Intent syncServiceIntent = new Intent(activity, SyncService.class);
            syncClickListener = new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_sync");
                    if (isSyncing())
                    {
                        sync();
                    } else if (!ListUtils.isSdCardAvailable())
                    {
                        Toast.makeText(activity, R.string.error_no_sd_card, Toast.LENGTH_LONG).show();
                    } else if (new SyncSettings(activity).getNotebookPaths().length <= 0)
                    {
                        Toast.makeText(activity, R.string.sync_sd_warning_no_paths_to_sync, Toast.LENGTH_LONG).show();
                    } else
                    {
                        activity.startService(syncServiceIntent);
                        syncProgress.reset();
                    }
                }
            };
            tagsIntent = new Intent(activity, ScreenTagsActivity.class);
            final Intent settingsIntent = new Intent(activity, SettingsActivity.class);
            bindButton(R.id.action_bar_button_tags, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_tags");
                    activity.startActivityForResult(tagsIntent, 0);
                }

            }, false);
            bindButton(R.id.action_bar_button_settings, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    analytics.trackEvent("Buttons", "Click", "R.id.action_bar_button_settings");
                    activity.startActivityForResult(settingsIntent, 0);
                }

            }, false);
            bindButton(R.id.action_bar_button_sync, syncClickListener, false);
            bindButton(R.id.action_bar_button_sync, new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    analytics.trackEvent("Buttons", "LongClick", "R.id.action_bar_button_sync");
                    sync();
                }

            }, true);
        }
    }

    /**
     * Both checks throw IllegalStateException. Otherwise the value is stored as a long extra on
     * tagsIntent and is sent with the next tags-screen launch.
     */
    public final void setNotebookName(long notebookName)
    {
        if (!tagsEnabled)
            throw new IllegalStateException("title bar does not contains button 'tags'");
        if (tagsIntent == null)
        {
            throw new IllegalStateException("'setContext' called before 'onCreate'");
        } else
        {
            tagsIntent.putExtra("com.gallevia.mobilenoter.notebook_name", notebookName);
            return;
        }
    }

    /**
     * Does nothing when actionBarMode is false; otherwise it installs title_action_bar or
     * title_simple as the custom title.
     */
    private void applyTitleDesign(boolean actionBar)
    {
        if (actionBarMode)
        {
            if (hasCustomTitle)
            {
                // The custom title must be requested before content is set, and setFeatureInt then
                // installs the title layout.
                activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
                activity.setContentView(new View(activity));
            }
            int layout = actionBar ? R.layout.title_action_bar : R.layout.title_simple;
            activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layout);
        }
    }

    /**
     * A button missing from the layout is skipped and stays unbound. With longClick, the listener
     * runs on a long press, which is reported as consumed.
     */
    private void bindButton(final int buttonId, final android.view.View.OnClickListener clickListener, boolean longClick)
    {
        View button = findButton(buttonId);
        if (button != null)
            if (longClick)
            {
                button.setOnLongClickListener(new View.OnLongClickListener() {

                    public final boolean onLongClick(View v)
                    {

                        clickListener.onClick(v);
                        return true;
                    }


                });
            } else
            {
                button.setOnClickListener(clickListener);
            }
    }



    /**
     * In action-bar mode the search goes through the window, which holds the custom title views;
     * either path returns null when the id is absent.
     */
    final View findButton(int id)
    {
        View view;
        if (actionBarMode)
            view = activity.getWindow().findViewById(id);
        else
            view = activity.findViewById(id);
        return view;
    }

    /**
     * Only shows the status dialog from the reporter; it never starts a sync.
     */
    public final void sync()
    {
        syncProgress.getStatus().show();
    }

    /**
     * Throws unless buttonsSet was 1. GONE removes the tags button from layout, so the other
     * buttons can take its space.
     */
    public final void hideTagsButton(int btnId)
    {
        if (!tagsEnabled)
        {
            throw new IllegalStateException("this button available in \"BUTTONS_SET_ACTION_BAR\" configuration ONLY");
        } else
        {
            // View.GONE removes the button from layout.
            findButton(R.id.action_bar_button_tags).setVisibility(View.GONE);
            return;
        }
    }

    private static int counter;
    /**
     * These hold the values the constructor's switches accept for buttonsSet and titleDesign.
     */
    private static int BUTTONS_SET_ACTION_BAR = 1;
    private static int BUTTONS_SET_SIMPLE = 2;
    private static int TITLE_DESIGN_CUSTOM = 1;
    private static int TITLE_DESIGN_SYSTEM = 2;
    private static int flag;
    Activity activity;
    AnalyticsTracker analytics;
    /**
     * Chooses whether applyTitleDesign installs a title layout and where findButton looks for
     * views.
     */
    private boolean actionBarMode;
    private boolean bound = false;
    /**
     * Stays true unless titleDesign is 1, and decides whether FEATURE_CUSTOM_TITLE is requested.
     */
    private boolean hasCustomTitle = true;
    RotationAnimatedImage progressIndicator;
    SyncListener listener;
    /**
     * Shared by the click handlers, the connection callback, sync() and cancelSync; it is created
     * before the callback is registered.
     */
    SyncProgressReporter syncProgress;
    SyncServiceConnection syncService = null;
    private boolean tagsEnabled;
    /**
     * Set only when buttonsSet is 1; otherwise null, which performSyncClick checks for.
     */
    private android.view.View.OnClickListener syncClickListener;
    Intent tagsIntent;
}
