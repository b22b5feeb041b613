/*
 * Covers ResultGiveawayFragment in two ways. The first test runs a full giveaway through
 * GiveawayActivityTest's shared helpers while a screen recording service is already running. It
 * then checks, in the order the screen offers them, the listed rows, the Firestore event counter
 * and analytics log, the recording handoff, the screenshot and the finish dialog. The second test
 * hosts the fragment alone in a plain activity, with a hand-built result holding one winner and no
 * post or reserves. idle advances the main looper clock, chosen unwraps the intent carried inside
 * the started one, and eventCount reads the event document for the post.
 */
package com.dramebex.picker.ui.giveaway.result;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.R;
import com.dramebex.picker.model.EventModel;
import com.dramebex.picker.model.ResultGiveawayModel;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.OwnerModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.giveaway.GiveawayActivity;
import com.dramebex.picker.ui.giveaway.during.DuringGiveawayFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import instagram.stub.InstagramServer;

import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.prefs;
import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.awaitEntries;
import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.dialog;
import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.rule;
import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.runToResult;
import static com.dramebex.picker.ui.giveaway.GiveawayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen after a giveaway that was recorded. */
@RunWith(RobolectricTestRunner.class)
public class ResultGiveawayFragmentTest {
    private InstagramServer server;
    private String base;
    private ActivityController<GiveawayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        base = server.start();
        prefs().edit().putString("PREF_BASE_URL", base).putString("PREF_ANDROID_ID", "trule-" + System.nanoTime())
                .putInt("PREF_COIN_COUNT", 5).putInt("PREF_COIN_FOR_GIVEAWAY", 1).commit();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent chosen(Activity activity) {
        // The started activity's intent wraps the real view intent in its EXTRA_INTENT extra.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static int eventCount(DocumentReference event) {
        EventModel model = event.get().getResult().toObject(EventModel.class);
        // A missing document reads as 0, so the count check also works on a first run.
        return model == null ? 0 : model.getCount();
    }

    @Test
    public void resultListsTheDrawRecordsItAndOffersTheVideoAndScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The recording switched on in the rules still runs when the result shows.
        ServiceController<ScreenRecordService> recorder = Robolectric.buildService(ScreenRecordService.class,
                new Intent(app, ScreenRecordService.class).putExtra("INTENT_DATA", new Intent())).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ScreenRecordService.class);
        // Lists the service as running with the activity manager, so the result screen sees a
        // recording in progress.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        DocumentReference event = FirebaseFirestore.getInstance().collection("event").document("CqT3mPl8xYz");
        // The counts are taken before the run, so the checks below look only at what this giveaway
        // adds.
        int eventsBefore = eventCount(event);
        int loggedBefore = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

        controller = start(base, rule());
        GiveawayActivity activity = controller.get();
        DuringGiveawayFragment during = awaitEntries(activity);
        runToResult(during);
        ResultGiveawayFragment result = (ResultGiveawayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // Header, "Winners", two winners, "Reserve winners", one reserve, footer.
        List<String> shown = new ArrayList<>();
        RecyclerView.Adapter adapter = result.rcyResult.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound directly. Rows with neither a title nor a username
            // view, such as the header and the footer, add nothing to shown.
            RecyclerView.ViewHolder row = adapter.createViewHolder(result.rcyResult, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.cell_giveaway_winner_txt_title);
            TextView user = row.itemView.findViewById(R.id.cell_giveaway_winner_txt_username);
            if (title != null) shown.add(title.getText().toString());
            if (user != null) shown.add(user.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        expected.add(activity.getString(R.string.during_giveaway_winners_title));
        for (NodeModel node : during.result.getWinnerList()) expected.add(node.getOwner().getUsername());
        expected.add(activity.getString(R.string.during_giveaway_reserve_winners_title));
        expected.add(during.result.getReserveWinnerList().get(0).getOwner().getUsername());
        assertEquals(expected, shown);
        // The total of 7 includes the header and the footer, which add no text to shown.
        assertEquals(7, adapter.getItemCount());

        // The result screen raises the post's event counter by one and stores the post URL on the
        // event.
        assertEquals(eventsBefore + 1, eventCount(event));
        assertEquals("https://www.instagram.com/p/CqT3mPl8xYz/", event.get().getResult().toObject(EventModel.class).getUrl());
        List<String> logged = new ArrayList<>();
        for (Pair<String, ?> pair : FirebaseAnalytics.getInstance(app).getLoggedEvents().subList(loggedBefore, FirebaseAnalytics.getInstance(app).getLoggedEvents().size())) {
            logged.add(pair.first);
        }
        // This giveaway logs exactly one analytics event, the one for the keyword filter its rule
        // uses.
        assertEquals(Collections.singletonList("filter_keyword_used"), logged);

        // Two seconds on, the recording is stopped; its file is offered in a snackbar.
        idle(2);
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The file path is read before destroy, because the snackbar must offer this very file.
        String video = recorder.get().filePath;
        recorder.destroy();
        idle(1);
        TextView open = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.screen_recording_open), open.getText().toString());
        open.performClick();
        Intent player = chosen(activity);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/mp4", player.getType());
        // The video is offered through a content URI under the app's provider authority, with the
        // file name at the end of the path.
        assertEquals("com.dramebex.picker.provider", player.getData().getAuthority());
        assertTrue(player.getData().getPath().endsWith(new File(video).getName()));

        // The screenshot of the list is written and opened.
        activity.findViewById(R.id.result_giveaway_imb_screenshot).performClick();
        idle(1);
        Intent image = chosen(activity);
        assertEquals("image/*", image.getType());
        // Exactly one non-empty JPEG must be in the cache directory, and it must be the file the
        // image intent opens.
        File[] shots = activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        assertTrue(image.getData().getPath().endsWith(shots[0].getName()));

        // Finish asks first, then closes with RESULT_OK for the rule screen.
        result.btnResult.performClick();
        idle(1);
        assertEquals(activity.getString(R.string.message_finish_giveaway), dialog(activity).txtDetail.getText().toString());
        assertFalse(activity.isFinishing());
        dialog(activity).btnOk.performClick();
        idle(1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aResultWithoutPostOrReservesListsItsWinnerAndOpensTheProfile() {
        OwnerModel owner = new OwnerModel();
        owner.setUsername("ann");
        NodeModel winner = new NodeModel();
        winner.setOwner(owner);
        Bundle args = new Bundle();
        // One winner, with the remaining list and post arguments null, so the screen must show
        // neither a header nor reserve rows.
        args.putSerializable("KEY_RESULT", new ResultGiveawayModel(Collections.singletonList(winner), null, null, false, false));
        ResultGiveawayFragment result = new ResultGiveawayFragment();
        result.setArguments(args);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so its views exist before the looper is idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();
        idle(1);
        // "Winners", the winner and the footer.
        assertEquals(3, result.rcyResult.getAdapter().getItemCount());
        // Position 1 is the winner row, after the title; tapping it must open the user's profile
        // link.
        result.rcyResult.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Uri.parse("http://instagram.com/_u/ann"), shadowOf(host.get()).getNextStartedActivity().getData());
        host.destroy();
    }
}
