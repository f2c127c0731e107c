/*
 * Drives the SkyDrive connection check through the SettingsActivity preference rather than by
 * building a task directly. The server address comes from a system property pointing at a local
 * SkyDriveStandIn. check() stores the login and password in the default shared preferences, clicks
 * the check preference, drains the main looper and returns the latest alert's message. The single
 * test changes the server's accountStatus and brokenAccountXml fields between checks, so the order
 * of its assertions matters. tearDown clears the property and stops the server.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.gallevia.mobilenoter.sync.service.SyncService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.SkyDriveStandIn;

/** The SkyDrive connection check in Settings against the stand-in: one message per outcome. */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveConnectionCheckTest {
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private SkyDriveStandIn standIn;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        standIn = new SkyDriveStandIn(temp.newFolder("remote"), "user@example.com", "secret", 0);
        // The property is set before the activity is built, so the checks go to the local server.
        System.setProperty("mobilenoter.skydrive.server", standIn.getAddress());
        // Registers SyncService's binder for bindService, so a bind from SettingsActivity reaches
        // this instance.
        final SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class), service.onBind(new Intent()));
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("mobilenoter.skydrive.server");
        standIn.stop();
    }

    @Test
    public void checkSaysEstablishedOrWhyNot() {
        assertEquals("The connection is established.", check("secret"));
        assertEquals("SkyDrive authorization failed. Check the login and password in Settings.", check("wrong"));
        // When the account request is answered with status 500, the message appends the status and
        // its text to the server-error prefix.
        standIn.accountStatus = 500;
        assertEquals("The SkyDrive server reported an error.: 500: Account Service Failure", check("secret"));
        // Status goes back to 200 before the XML is broken, so the unreadable-answer message is
        // the only failure left.
        standIn.accountStatus = 200;
        standIn.brokenAccountXml = true;
        assertEquals("SkyDrive sent an answer that could not be read.", check("secret"));
        // Names under .invalid never resolve, which gives the host-not-found message. This check
        // runs last because it replaces the address for the rest of the test.
        System.setProperty("mobilenoter.skydrive.server", "https://no-such-host.invalid");
        assertEquals("The SkyDrive server could not be found.", check("secret"));
    }

    private String check(String password) {
        PreferenceManager.getDefaultSharedPreferences(settings).edit()
                .putString("mobilenoter.settings.skydrive.login", "user@example.com")
                .putString("mobilenoter.settings.skydrive.password", password).commit();
        // Clicking the check preference makes the settings screen itself start the check.
        settings.findPreference("mobilenoter.settings.check_skydrive_connection").performClick(settings.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
