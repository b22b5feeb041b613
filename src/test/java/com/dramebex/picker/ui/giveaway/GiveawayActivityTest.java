/*
 * Drives GiveawayActivity end to end against a local InstagramServer. setUp starts the server,
 * points the app's base URL preference at it and sets a fresh android ID for each test. start
 * builds the intent the rule screen would send. awaitEntries polls until DuringGiveawayFragment
 * holds its filtered comments, and runToResult advances the looper clock past the countdown so the
 * draw and the switch to ResultGiveawayFragment take place. ResultGiveawayFragmentTest reuses
 * these static helpers. One test covers entries, the back-press dialog, draw sizes and coin
 * spending; the other checks that too few coins stop everything before any fetch.
 */
package com.dramebex.picker.ui.giveaway;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.dialog.CustomDialogFragment;
import com.dramebex.picker.ui.giveaway.during.DuringGiveawayFragment;
import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;
import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import instagram.stub.InstagramServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A giveaway on the stand-in's public post, and the coin test before it. */
@RunWith(RobolectricTestRunner.class)
public class GiveawayActivityTest {
    /** The owners of CqT3mPl8xYz's comments with two mentions and the word "giveaway". */
    public static final Set<String> QUALIFIED = new HashSet<>(Arrays.asList(
            "mia.travels", "sophie.bakes", "aylin.art", "ben_builds", "leo_photos", "max.garden"));

    /** The app's settings (a new application each test). */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
    }

    /**
     * These fields are set in setUp. controller stays null until a test starts the activity, which
     * is why tearDown checks it.
     */
    public InstagramServer server;
    public String base;
    public ActivityController<GiveawayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        base = server.start();
        // The nanoTime suffix gives each run its own user document in Firestore, so coin counts
        // from earlier runs cannot carry over.
        prefs().edit().putString("PREF_BASE_URL", base).putString("PREF_ANDROID_ID", "trule-" + System.nanoTime()).commit();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    /** Two winners and one reserve among the comments with two mentions and "giveaway", one entry a user. */
    public static GiveawayRuleModel rule() {
        GiveawayRuleModel rule = new GiveawayRuleModel();
        rule.setWinnerCount(2);
        rule.setReserveWinnerCount(1);
        // The mention count of 2 and the keyword "giveaway" are what make QUALIFIED the expected
        // entry set.
        rule.setMentionCount(2);
        rule.setWordList(new ArrayList<>(Collections.singletonList("giveaway")));
        rule.setMentionList(new ArrayList<>());
        // ONE_TIME keeps one comment per user, so the entries and QUALIFIED end up the same size.
        rule.setJoinType(RuleJoinChanceModel.JoinType.ONE_TIME);
        // runToResult reads this countdown to know how far to advance the clock.
        rule.setCountDown(3);
        return rule;
    }

    /** GiveawayActivity as the rule screen starts it for the stand-in's public post. */
    public static ActivityController<GiveawayActivity> start(String base, GiveawayRuleModel rule) {
        Application app = RuntimeEnvironment.getApplication();
        PostResponseModel post = new PostResponseModel();
        post.setAuthorName("sunny.shop");
        post.setShortCode("CqT3mPl8xYz");
        post.setPostUrl("https://www.instagram.com/p/CqT3mPl8xYz/");
        // The rule and the post travel as intent extras, so both model types must be Parcelable or
        // Serializable.
        Intent intent = new Intent(app, GiveawayActivity.class).putExtra("KEY_SHORTCODE", "CqT3mPl8xYz")
                .putExtra("KEY_REQ_PROXY", base).putExtra("KEY_REQ_USERNAME", "sunny.shop")
                .putExtra("KEY_RULE_MODEL", rule).putExtra("KEY_POST_MODEL", post);
        return Robolectric.buildActivity(GiveawayActivity.class, intent).setup();
    }

    /** Waits for the comments to come in (fetched off the main thread). */
    public static DuringGiveawayFragment awaitEntries(GiveawayActivity activity) throws InterruptedException {
        DuringGiveawayFragment during = (DuringGiveawayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Runs up to 250 rounds of 20 ms, about five seconds in all. Each round idles the main
        // looper so that results posted back from the fetch thread are delivered. If no comments
        // arrive, the fragment comes back with empty entries and the caller's assertions fail.
        for (int i = 0; i < 250 && during.entries.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return during;
    }

    /** Lets the countdown, the draw and the move to the result screen run out. */
    public static void runToResult(DuringGiveawayFragment during) {
        // A countdown of 3 gives 6 seconds of looper time; the extra 3 seconds cover the draw and
        // the fragment change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(during.giveawayRuleModel.getCountDown() + 3));
    }

    public static CustomDialogFragment dialog(GiveawayActivity activity) {
        // Yields null if no dialog with this tag is showing.
        return (CustomDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
    }

    private static Set<String> owners(List<NodeModel> nodes) {
        Set<String> owners = new HashSet<>();
        // Collects usernames, so several comments by one user count as one owner.
        for (NodeModel node : nodes) owners.add(node.getOwner().getUsername());
        return owners;
    }

    @Test
    public void giveawayDrawsByTheRulesSpendsTheCoinsAndShowsTheResult() throws Exception {
        // With 5 coins and a cost of 2, a finished giveaway must leave 3.
        prefs().edit().putInt("PREF_COIN_COUNT", 5).putInt("PREF_COIN_FOR_GIVEAWAY", 2).commit();
        controller = start(base, rule());
        GiveawayActivity activity = controller.get();
        DuringGiveawayFragment during = awaitEntries(activity);
        assertEquals(QUALIFIED, owners(during.entries));
        // Equal owner sets combined with equal sizes prove that each qualified user entered
        // exactly once.
        assertEquals(QUALIFIED.size(), during.entries.size());
        assertEquals(View.VISIBLE, during.viewCountDown.getVisibility());
        assertEquals(activity.getString(R.string.during_giveaway_countdown_title), during.txtCountDownTitle.getText().toString());

        // Back asks first; "go back" keeps the giveaway running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.message_cancel_giveaway), dialog(activity).txtDetail.getText().toString());
        dialog(activity).btnOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity must still be running after the dialog's OK button is pressed.
        assertFalse(activity.isFinishing());

        runToResult(during);
        List<NodeModel> winners = during.result.getWinnerList();
        List<NodeModel> reserves = during.result.getReserveWinnerList();
        assertEquals(2, winners.size());
        assertEquals(1, reserves.size());
        Set<String> drawn = owners(winners);
        drawn.addAll(owners(reserves));
        // Three distinct owners means no user was drawn as both a winner and a reserve.
        assertEquals(3, drawn.size());
        assertTrue(QUALIFIED.containsAll(drawn));

        // The spent coins are checked twice: locally, and in the user's Firestore document under
        // the per-test ID.
        assertEquals(3, prefs().getInt("PREF_COIN_COUNT", -1));
        String id = prefs().getString("PREF_ANDROID_ID", null);
        CoinModel stored = FirebaseFirestore.getInstance().collection("users").document(id).get().getResult().toObject(CoinModel.class);
        assertEquals(Integer.valueOf(3), stored.getCoinCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ResultGiveawayFragment);
    }

    @Test
    public void tooFewCoinsShowTheCoinDialogAndFetchNothing() throws Exception {
        // 1 coin against a cost of 2 is too few.
        prefs().edit().putInt("PREF_COIN_COUNT", 1).putInt("PREF_COIN_FOR_GIVEAWAY", 2).commit();
        controller = start(base, rule());
        GiveawayActivity activity = controller.get();
        DuringGiveawayFragment during = (DuringGiveawayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The sleep plus five seconds of looper time give any fetch a chance to land, so empty
        // entries below mean none was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.purchase_insufficient_coin_title), dialog(activity).txtTitle.getText().toString());
        assertEquals(View.GONE, activity.progress.getVisibility());
        assertTrue(during.entries.isEmpty());
        // No coins were taken.
        assertEquals(1, prefs().getInt("PREF_COIN_COUNT", -1));

        dialog(activity).btnOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the coin dialog opens PurchaseActivity and closes the giveaway.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
