/*
 * Runs a local InstagramServer stub and points the app at it through PREF_BASE_URL, then types
 * links into MainActivity's post page and presses the post button. A valid link leads, after a
 * background request, to GiveawayRuleActivity being started with the short code, the base URL, the
 * author and the parsed post. Empty, foreign, private or unknown links end in a toast instead.
 * await polls because the request runs off the main thread, and getShortCode is also checked
 * directly.
 */
package com.dramebex.picker.ui.main.post;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dramebex.picker.R;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.main.MainActivity;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import instagram.stub.InstagramServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A post link on the home page opens the giveaway rules of the post. */
@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InstagramServer server;
    private String base;
    private ActivityController<MainActivity> controller;
    private PostFragment post;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        // start returns the base URL the stub serves on; it is stored in preferences and later
        // expected back as KEY_REQ_PROXY.
        base = server.start();
        app.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("PREF_BASE_URL", base).putString("PREF_ANDROID_ID", "tmain-post").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 of the pager is the post page.
        post = (PostFragment) controller.get().pagerAdapter.getFragmentAt(1);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // The server stops only after the activity is destroyed.
        server.stop();
    }

    private void submit(String link) {
        post.edtLink.setText(link);
        controller.get().findViewById(R.id.fragment_post_btn).performClick();
    }

    /** Waits for the background request: the started activity, or else the toast. */
    private Intent await(String toast) throws InterruptedException {
        // Up to 250 rounds with a 20 ms sleep each, about five seconds of waiting, before giving
        // up with null.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            // With a null toast, only a started activity ends the wait; otherwise a matching
            // latest toast also returns, with started still null, which the error cases assert.
            if (started != null || (toast != null && toast.equals(ShadowToast.getTextOfLatestToast()))) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void linkOpensTheRulesOfThePost() throws Exception {
        // The link has spaces around it and a query string, so the fragment must trim and drop
        // them to reach the short code CqT3mPl8xYz.
        submit(" https://www.instagram.com/p/CqT3mPl8xYz/?igshid=abc ");
        Intent rules = await(null);
        assertNotNull(rules);
        assertEquals(GiveawayRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("CqT3mPl8xYz", rules.getStringExtra("KEY_SHORTCODE"));
        assertEquals(base, rules.getStringExtra("KEY_REQ_PROXY"));
        // The author the stub returns for this post is passed along as the request user name.
        assertEquals("sunny.shop", rules.getStringExtra("KEY_REQ_USERNAME"));
        PostResponseModel model = (PostResponseModel) rules.getSerializableExtra("KEY_POST");
        assertEquals("sunny.shop", model.getAuthorName());
    }

    @Test
    public void badLinksAndPostsGiveAMessage() throws Exception {
        // Blank and foreign-host links are rejected at once, before any request, so their toasts
        // are checked without waiting.
        submit("  ");
        assertEquals(app.getString(R.string.post_message_empty_link), ShadowToast.getTextOfLatestToast());
        submit("https://example.com/p/CqT3mPl8xYz/");
        assertEquals(app.getString(R.string.post_message_invalid_link), ShadowToast.getTextOfLatestToast());
        String isPrivate = app.getString(R.string.post_message_private);
        // A link with no scheme and no trailing slash still parses, and the stub answers this post
        // as private.
        submit("instagram.com/p/CrPv8Kd2LmQ");
        assertNull(await(isPrivate));
        assertEquals(isPrivate, ShadowToast.getTextOfLatestToast());
        String failed = app.getString(R.string.post_message_request_failed);
        // A reel path parses too, but the stub has no such post, so the request fails.
        submit("https://instagram.com/reel/Zz9NoSuchPost/");
        assertNull(await(failed));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // getShortCode accepts http, the m. subdomain, the tv, reel and p kinds, an account name
        // before the kind, underscores and hyphens in the code, and any letter case in host and
        // path.
        assertEquals("Cs0Nq4WtR7e", PostFragment.getShortCode("http://m.instagram.com/tv/Cs0Nq4WtR7e"));
        assertEquals("Ab_1-c", PostFragment.getShortCode("https://www.instagram.com/sunny.shop/reel/Ab_1-c/"));
        assertEquals("Ab1", PostFragment.getShortCode("HTTPS://INSTAGR.AM/P/Ab1"));
        // A null input, a profile link, an empty code and hosts that merely contain the
        // instagram.com text all give null.
        assertNull(PostFragment.getShortCode(null));
        assertNull(PostFragment.getShortCode("https://www.instagram.com/sunny.shop/"));
        assertNull(PostFragment.getShortCode("https://www.instagram.com/p/"));
        assertNull(PostFragment.getShortCode("https://notinstagram.com/p/Ab1/"));
        assertNull(PostFragment.getShortCode("https://instagram.com.example.org/p/Ab1/"));
    }
}
