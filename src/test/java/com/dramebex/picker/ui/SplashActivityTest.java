/*
 * Runs SplashActivity under Robolectric in two cases. Online, it must copy the Firestore settings
 * document into local preferences and move on to MainActivity. With no active network, it hands
 * off to NoConnectionActivity until a retry finds a connection. The start helper builds and sets
 * up each activity, records its controller for tearDown and idles the main looper, so queued work
 * has run before any assertion. nextStarted reads the next started-activity intent from the
 * application's shadow.
 */
package com.dramebex.picker.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dramebex.picker.R;
import com.dramebex.picker.model.response.VersionCheckModel;
import com.dramebex.picker.ui.main.MainActivity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, online and offline, and a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller made by start; tearDown destroys them all after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Idling runs the tasks the activity posted during setup, so any activity it starts is
        // already recorded when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, which the offline test uses to prove that a
        // failed retry opens nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startKeepsTheRemoteSettingsAndOpensMain() {
        DocumentReference settings = FirebaseFirestore.getInstance().collection("settings").document("version");
        // This is the first of two separate reads: saved keeps the document as it was, so the
        // finally block can restore it, while remote is the copy that gets edited and written.
        VersionCheckModel saved = settings.get().getResult().toObject(VersionCheckModel.class);
        VersionCheckModel remote = settings.get().getResult().toObject(VersionCheckModel.class);
        // With version code 1, the start still goes on to MainActivity, as asserted below.
        remote.setVersionCode(1);
        remote.setCoinForBasic(3);
        remote.setScreenRecordActive2(true);
        settings.set(remote);
        try {
            SplashActivity splash = start(SplashActivity.class, null);
            assertEquals(MainActivity.class.getName(), nextStarted());
            assertTrue(splash.isFinishing());
            SharedPreferences prefs = app.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
            // The 3 set through setCoinForBasic above must end up under the giveaway coin key.
            assertEquals(3, prefs.getInt("PREF_COIN_FOR_GIVEAWAY", 0));
            assertTrue(prefs.getBoolean("PREF_IS_SCREEN_RECORD_ACTIVE", false));
        } finally {
            // Restores the document even when an assertion fails, so later tests read the original
            // settings.
            settings.set(saved);
        }

        // Opening a notification must relaunch the splash screen. NEW_TASK is required because the
        // start does not come from an activity context.
        OneSignal.openNotification(new OSNotificationOpenedResult());
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void offlineStartWaitsForTheRetry() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the second retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);

        start(SplashActivity.class, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NoConnectionActivity.class.getName(), next.getComponent().getClassName());
        // Starts NoConnectionActivity with the very intent SplashActivity sent, as the system
        // would.
        NoConnectionActivity noConnection = start(NoConnectionActivity.class, next);

        noConnection.findViewById(R.id.no_connection_retry_btn).performClick();
        assertEquals(app.getString(R.string.message_check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(noConnection.isFinishing());
        // While offline, a retry only shows a toast: the screen stays open and nothing new is
        // started.
        assertEquals(null, nextStarted());

        shadowOf(manager).setActiveNetworkInfo(online);
        noConnection.findViewById(R.id.no_connection_retry_btn).performClick();
        // Idles so the flow posted by the successful retry runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noConnection.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
