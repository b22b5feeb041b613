/*
 * Drives GiveawayRuleActivity under Robolectric the way a user would, then checks the
 * GiveawayRuleModel it hands to GiveawayActivity. open() writes the screen-record preference and
 * builds the activity from a post intent. row() finds a holder on one of the three RuleFragment
 * pages, and click() follows each performClick with settle() so the main looper runs the posted
 * work before the next step. The single test walks the pages in order, because the start button
 * only moves on once the current page's values are set. The controller field lets tearDown destroy
 * whatever a test leaves open.
 */
package com.dramebex.picker.ui.rule_new;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.R;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.giveaway.GiveawayActivity;
import com.dramebex.picker.ui.rule.RuleAdapter;
import com.dramebex.picker.ui.rule.RuleFragment;
import com.dramebex.picker.ui.rule.bottom_sheet.SelectionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The three rule pages, their counters and choices, and the bottom button. */
@RunWith(RobolectricTestRunner.class)
public class GiveawayRuleActivityTest {
    /**
     * Kept in a field so tearDown can destroy the activity even when an assertion fails halfway
     * through a test.
     */
    private ActivityController<GiveawayRuleActivity> controller;

    @After
    public void tearDown() {
        // Null when the test has already destroyed the activity itself, as the last steps of the
        // walk-through do, so it is not destroyed twice.
        if (controller != null) controller.destroy();
    }

    /** Lets the pages settle, their first-visit scroll and redraw included. */
    public static void settle() {
        // idleFor moves the paused main looper's clock on by two seconds and so also runs delayed
        // posts, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Clicks as a user does: ButterKnife's listeners take one click per main-looper turn. */
    public static void click(View view) {
        view.performClick();
        // Two quick clicks on the same counter rely on this: without the settle between them, the
        // second one would land in the same looper turn.
        settle();
    }

    /** The rule screen as PostFragment opens it for the stand-in's public post. */
    public static ActivityController<GiveawayRuleActivity> open(boolean screenRecord) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is in place before setup() creates the
        // activity; with false the test later expects no KEY_VIDEO_PATH extra.
        app.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("PREF_IS_SCREEN_RECORD_ACTIVE", screenRecord).commit();
        PostResponseModel post = new PostResponseModel();
        post.setAuthorName("sunny.shop");
        post.setTitle("Summer GIVEAWAY!");
        post.setShortCode("CqT3mPl8xYz");
        post.setPostUrl("https://www.instagram.com/p/CqT3mPl8xYz/");
        // The shortcode passed here is expected back unchanged as KEY_SHORTCODE on the intent that
        // starts GiveawayActivity.
        Intent intent = new Intent(app, GiveawayRuleActivity.class)
                .putExtra("KEY_POST", post).putExtra("KEY_SHORTCODE", "CqT3mPl8xYz");
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its pages exist once settle() returns.
        ActivityController<GiveawayRuleActivity> controller = Robolectric.buildActivity(GiveawayRuleActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** The first row of the given holder type on a page. */
    public static <T extends RecyclerView.ViewHolder> T row(GiveawayRuleActivity activity, int page, Class<T> type) {
        // Only children currently attached to the RecyclerView are searched, so a row scrolled off
        // screen is not found and gives the AssertionError below; the first match in child order
        // wins.
        RecyclerView list = activity.pagerAdapter.getFragment(page).rcyRule;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) return type.cast(holder);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on page " + page);
    }

    @Test
    public void rulesOfTheThreePagesGoToTheGiveaway() {
        controller = open(false);
        GiveawayRuleActivity activity = controller.get();
        for (int page = 0; page < 3; page++) {
            // Each page's fragment carries its own index as IS_PRO: 0, 1 and 2.
            assertEquals(page, activity.pagerAdapter.getFragment(page).getArguments().getInt("IS_PRO"));
        }
        // The post-detail row shows the author name in txtPostTitle, not the post's title.
        assertEquals("sunny.shop", row(activity, 0, RuleAdapter.PostDetailHolder.class).txtPostTitle.getText().toString());

        // No winners: the button stays on page 0 and asks for the count.
        click(activity.btnStart);
        // The toast text is what proves the refusal, alongside the pager staying on page 0.
        assertEquals(activity.getString(R.string.please_enter_the_winner_count), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.viewPager.getCurrentItem());

        // On page 0, layout_1 counts winners and layout_2 counts reserve winners: two clicks from
        // zero give a winner count of 2 and one click gives a reserve count of 1, as the rule
        // model confirms at the end.
        RuleAdapter.DoubleMultipleSelectionHolder winners = row(activity, 0, RuleAdapter.DoubleMultipleSelectionHolder.class);
        click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_1));
        click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_1));
        click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        assertEquals("2", winners.txtSelection1.getText().toString());
        click(activity.btnStart);
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Page 1, in the order it shows them: mention count and countdown, participation, keywords.
        RuleAdapter.DoubleMultipleSelectionHolder counters = row(activity, 1, RuleAdapter.DoubleMultipleSelectionHolder.class);
        // One click on layout_1 and two on layout_2 give a mention count of 1 and a countdown of 5
        // in the final rule model.
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_1));
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        assertEquals("5", counters.txtSelection2.getText().toString());

        RuleFragment page1 = activity.pagerAdapter.getFragment(1);
        click(row(activity, 1, RuleAdapter.MultipleSelectionHolder.class).itemView.findViewById(R.id.cell_rule_multiple_selection_rl));
        // Taking get(0) relies on the selection sheet being the only child fragment of page 1 at
        // this point.
        SelectionFragment sheet = (SelectionFragment) page1.getChildFragmentManager().getFragments().get(0);
        RecyclerView choices = sheet.rcySelection;
        // Picking the second choice and pressing OK makes the row show rule_participation_choose_2
        // and gives the model the EVERY_COMMENT join type.
        click(choices.getChildAt(1).findViewById(R.id.cell_selection_main));
        click(sheet.getView().findViewById(R.id.fragment_selection_ok_btn));
        assertEquals(activity.getString(R.string.rule_participation_choose_2),
                row(activity, 1, RuleAdapter.MultipleSelectionHolder.class).txtSelection.getText().toString());

        RecyclerView keywords = row(activity, 1, RuleAdapter.AddInputFieldHolder.class).rcyAddInput;
        // The click on the second cell's holder opens its input; the text is then typed, and
        // settle() gives it time to reach the list before start is pressed. The model ends up with
        // the word list ["win"] and an empty mention list.
        click(keywords.getChildAt(1).findViewById(R.id.cell_add_holder));
        ((EditText) keywords.getChildAt(1).findViewById(R.id.cell_add_input_new_input_edittext)).setText("win");
        settle();

        // This single press both moves the pager to page 2 and starts GiveawayActivity for a
        // result.
        click(activity.btnStart);
        assertEquals(2, activity.viewPager.getCurrentItem());
        // Robolectric records the started intent instead of launching it; if nothing had been
        // started, this would be null and the next line would fail with a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GiveawayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CqT3mPl8xYz", started.getStringExtra("KEY_SHORTCODE"));
        assertNotNull(started.getSerializableExtra("KEY_POST_MODEL"));
        assertNull(started.getStringExtra("KEY_VIDEO_PATH"));
        GiveawayRuleModel rule = (GiveawayRuleModel) started.getSerializableExtra("KEY_RULE_MODEL");
        assertEquals(2, rule.getWinnerCount());
        assertEquals(1, rule.getReserveWinnerCount());
        assertEquals(1, rule.getMentionCount());
        assertEquals(5, rule.getCountDown());
        assertEquals(RuleJoinChanceModel.JoinType.EVERY_COMMENT, rule.getJoinType());
        assertEquals(Collections.singletonList("win"), rule.getWordList());
        assertEquals(Collections.emptyList(), rule.getMentionList());

        // Page 2's countdown card offers its five choices, the first one picked.
        RuleAdapter.MultipleSelectionHolder countdown = row(activity, 2, RuleAdapter.MultipleSelectionHolder.class);
        // Page 2's countdown card starts at 3 seconds, formatted through
        // giveaway_rule_count_down_second.
        assertEquals(activity.getString(R.string.giveaway_rule_count_down_second, 3), countdown.txtSelection.getText().toString());
        click(countdown.itemView.findViewById(R.id.cell_rule_multiple_selection_rl));
        // The sheet opens as a child of page 2's fragment, and its adapter holds exactly five
        // choices.
        assertEquals(5, ((SelectionFragment) activity.pagerAdapter.getFragment(2).getChildFragmentManager().getFragments().get(0)).adapter.getItemCount());

        controller.destroy();
        controller = null;
        // Destroying the activity must also unregister it from the default EventBus; the field was
        // nulled just before, so tearDown skips it.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
