/*
 * Starts MainActivity, takes the how-to page at index 2 of its pager, and follows its two actions.
 * The video button starts HowToUseVideoActivity, which is then built from that same intent to
 * check the URI set on its VideoView. The email button starts a chooser that wraps a SENDTO mailto
 * intent. Robolectric records started activities instead of launching them, so each intent is read
 * back from the application shadow.
 */
package com.dramebex.picker.ui.main.how_to_use;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.dramebex.picker.R;
import com.dramebex.picker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The how-to-use page opens the tutorial video and an email. */
@RunWith(RobolectricTestRunner.class)
public class HowToUseFragmentTest {

    @Test
    public void videoAndEmail() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed id is stored before MainActivity starts, as the other MainActivity tests do.
        app.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("PREF_ANDROID_ID", "tmain-howto").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HowToUseFragment howTo = (HowToUseFragment) main.get().pagerAdapter.getFragmentAt(2);

        howTo.viewVideo.performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(HowToUseVideoActivity.class.getName(), video.getComponent().getClassName());
        // Building the player from the recorded intent gives it exactly the extras the fragment
        // sent.
        ActivityController<HowToUseVideoActivity> player = Robolectric.buildActivity(HowToUseVideoActivity.class, video).setup();
        VideoView view = player.get().findViewById(R.id.how_to_use_video_video);
        assertEquals("android.resource://com.dramebex.picker/2131820546", shadowOf(view).getVideoURIString());
        // Checks that the numeric part of the asserted URI is a raw resource id, so the video
        // comes from the app's own raw resources.
        assertEquals("raw", app.getResources().getResourceTypeName(2131820546));
        player.destroy();

        // Idles after the player is destroyed so its teardown work runs before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        howTo.getView().findViewById(R.id.fragment_how_to_use_send_email).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual email intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        main.destroy();
    }
}
