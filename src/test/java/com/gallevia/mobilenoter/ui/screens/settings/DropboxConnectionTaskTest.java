/*
 * Runs DropboxConnectionTask against a local DropboxStandIn and returns the message of the alert
 * the task shows. setUp points the task at the server through a system property, and tearDown
 * clears the property and stops the server. check() writes the login and password to the default
 * shared preferences, runs a new task inline and drains the main looper.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.DropboxStandIn;
import unnamed.CredentialStore;

/** The Dropbox connection check of Settings against the stand-in: one message per outcome. */
@RunWith(RobolectricTestRunner.class)
public class DropboxConnectionTaskTest {
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private DropboxStandIn server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The server's port is read back with getPort rather than fixed.
        server = DropboxStandIn.start(temp.newFolder("remote"), 0, "reader@example.org", "secret");
        System.setProperty("mobilenoter.dropbox.server", "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("mobilenoter.dropbox.server");
        server.stop();
    }

    @Test
    public void checkSaysEstablishedOrWhyNot() {
        assertEquals("The connection is established.", check("secret"));
        assertEquals("Dropbox authentication failed. Details", check("wrong"));
        // After the server stops, the correct password yields the network-error details instead of
        // the plain authentication failure.
        server.stop();
        assertEquals("Dropbox authentication failed. Details: network error, no answer from the server", check("secret"));
    }

    private String check(String password) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("mobilenoter.settings.dropbox.login", "reader@example.org")
                .putString("mobilenoter.settings.dropbox.password", password).commit();
        // A new task is built for each check, since an AsyncTask instance can execute only once.
        new DropboxConnectionTask(activity, new CredentialStore(activity)).execute();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest alert dialog is the one this check just raised, because the task ran inline
        // and the looper was drained.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
