/*
 * Builds RuleAdapter directly from RuleModel lists and asserts what buildGiveawayRule returns and
 * which rows it flags as required. Two tests instead open GiveawayRuleActivity through
 * GiveawayRuleActivityTest's helpers to drive real rows. buildGiveawayRule reads the models'
 * current values, so tests change a model and call it again rather than making a new adapter. When
 * there is no screen, the tests set keyword and tag entries by hand through the
 * addInputWordAdapter and addInputTagAdapter fields.
 */
package com.dramebex.picker.ui.rule;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.R;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleAddInputFieldModel;
import com.dramebex.picker.model.RuleFreeTextModel;
import com.dramebex.picker.model.RuleModel;
import com.dramebex.picker.model.RuleMultipleSelectionModel;
import com.dramebex.picker.model.addinput.AddInputAddModel;
import com.dramebex.picker.model.addinput.AddInputNewInputModel;
import com.dramebex.picker.model.addinput.AddInputTitleModel;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.click;
import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.open;
import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.row;
import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** RuleAdapter: how the rule rows become a GiveawayRuleModel, and the counters' bounds. */
@RunWith(RobolectricTestRunner.class)
public class RuleAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<GiveawayRuleActivity> controller;

    @After
    public void tearDown() {
        // Only the tests that open the activity set controller.
        if (controller != null) controller.destroy();
    }

    private RuleAdapter adapter(RuleModel... rules) {
        // The rules go into a fresh ArrayList, so the adapter is given a mutable list.
        return new RuleAdapter(context, new ArrayList<>(Arrays.asList(rules)), true, null, null);
    }

    private static RuleModel freeText(RuleFreeTextModel.FreeTextType type, String text) {
        // Rules are built with empty titles; only the type and text matter to the assertions.
        RuleFreeTextModel model = new RuleFreeTextModel("", type);
        model.setText(text);
        return RuleModel.freeTextRuleModel("", model);
    }

    private static AddInputNewInputModel input(String text) {
        AddInputNewInputModel model = new AddInputNewInputModel("", true);
        // A null text is allowed; the keyword test shows such a row adds no word.
        model.setTxtInput(text);
        return model;
    }

    @Test
    public void winnerCountAndNameAreFlaggedWhenMissing() {
        RuleMultipleSelectionModel winners = RuleMultipleSelectionModel.setRealWinnerChoices("");
        RuleMultipleSelectionModel reserves = RuleMultipleSelectionModel.setReserveWinnerChoices("");
        RuleModel name = freeText(RuleFreeTextModel.FreeTextType.NAME, null);
        RuleAdapter adapter = adapter(RuleModel.multipleSelectionRuleModel("", Arrays.asList(winners, reserves), false, false), name);

        // With no winner count chosen and no name, both rows are flagged required, and the rule
        // keeps a count of 0 and a null name.
        GiveawayRuleModel rule = adapter.buildGiveawayRule();
        assertTrue(winners.isRequired());
        assertTrue(name.isRequired());
        assertEquals(0, rule.getWinnerCount());
        assertNull(rule.getGiveawayName());

        // A count of 0 still counts as missing: the flag reset to false by hand is set back to
        // true.
        winners.setSelectedNumber(0);
        winners.setRequired(false);
        adapter.buildGiveawayRule();
        assertTrue(winners.isRequired());

        winners.setSelectedNumber(3);
        reserves.setSelectedNumber(2);
        // The name is trimmed to Summer, and with 3 winners chosen both flags clear.
        name.getFreeTextModel().setText("  Summer  ");
        rule = adapter.buildGiveawayRule();
        assertFalse(winners.isRequired());
        assertFalse(name.isRequired());
        assertEquals(3, rule.getWinnerCount());
        assertEquals(2, rule.getReserveWinnerCount());
        assertEquals("Summer", rule.getGiveawayName());
    }

    @Test
    public void commaListsBecomeMentionsAndWords() {
        // HASHTAG_FILTER text is split at commas, trimmed, stripped of empty parts and prefixed
        // with @ unless it already has one, so " alice, @bob ,carol," gives @alice, @bob, @carol;
        // BLOCK text is split the same way but gets no prefix.
        GiveawayRuleModel rule = adapter(freeText(RuleFreeTextModel.FreeTextType.HASHTAG_FILTER, " alice, @bob ,carol,"),
                freeText(RuleFreeTextModel.FreeTextType.BLOCK, "spam, ,scam")).buildGiveawayRule();
        assertEquals(Arrays.asList("@alice", "@bob", "@carol"), rule.getMentionList());
        assertEquals(Arrays.asList("spam", "scam"), rule.getWordList());
    }

    @Test
    public void keywordEntriesReplaceAnEarlierWordList() {
        RuleAdapter adapter = adapter(freeText(RuleFreeTextModel.FreeTextType.BLOCK, "spam"),
                RuleModel.addInputFieldModel("", "", new RuleAddInputFieldModel("", RuleAddInputFieldModel.HolderType.WORD)));
        // Until the keyword rows are bound the earlier list stays.
        assertEquals(Collections.singletonList("spam"), adapter.buildGiveawayRule().getWordList());

        // A title row and an add row frame three inputs; only the input rows are read, each split
        // at commas and trimmed, so the result is win, prize, gift.
        List<Object> rows = new ArrayList<>(Arrays.asList(new AddInputTitleModel("", ""), input("win"), input(" prize,gift "), input(null), new AddInputAddModel("")));
        adapter.addInputWordAdapter = new RuleAddInputAdapter(context, rows, RuleAddInputFieldModel.HolderType.WORD);
        assertEquals(Arrays.asList("win", "prize", "gift"), adapter.buildGiveawayRule().getWordList());

        // Empty keyword rows leave no words, not the earlier ones.
        rows.subList(1, 4).clear();
        // This leaves the title, a single empty input and the add row.
        rows.add(1, input(""));
        assertEquals(Collections.emptyList(), adapter.buildGiveawayRule().getWordList());

        // Tag rows fill the mention list and leave the words alone.
        RuleAdapter tagged = adapter(RuleModel.addInputFieldModel("", "", new RuleAddInputFieldModel("", RuleAddInputFieldModel.HolderType.TAG)));
        // Tag inputs get an @ prefix unless they already have one.
        tagged.addInputTagAdapter = new RuleAddInputAdapter(context, new ArrayList<>(Arrays.asList(input("ann"), input("@bob"))), RuleAddInputFieldModel.HolderType.TAG);
        GiveawayRuleModel rule = tagged.buildGiveawayRule();
        assertEquals(Arrays.asList("@ann", "@bob"), rule.getMentionList());
        // With no word source at all, the word list stays null, whereas empty keyword rows gave an
        // empty list.
        assertNull(rule.getWordList());
    }

    @Test
    public void typedKeywordsOutliveARedraw() {
        controller = open(false);
        GiveawayRuleActivity activity = controller.get();
        activity.viewPager.setCurrentItem(1);
        settle();
        // Row 1 of page 1 holds the keyword list; clicking the add cell at child 1 puts an input
        // row at that position, which receives the text.
        RecyclerView keywords = row(activity, 1, RuleAdapter.AddInputFieldHolder.class).rcyAddInput;
        click(keywords.getChildAt(1).findViewById(R.id.cell_add_holder));
        ((EditText) keywords.getChildAt(1).findViewById(R.id.cell_add_input_new_input_edittext)).setText("tea");
        // The participation sheet's OK redraws the whole list this way.
        RuleAdapter adapter = activity.pagerAdapter.getFragment(1).adapter;
        // The redraw rebinds the input rows, and the typed tea must still be in the model
        // afterwards.
        adapter.notifyDataSetChanged();
        settle();
        assertEquals(Collections.singletonList("tea"), adapter.buildGiveawayRule().getWordList());
        // The bottom button leaves page 1, so the field loses focus, before the rules are read.
        click(activity.btnStart);
        // The activity's ruleModel holds the rules read when btnStart was clicked.
        assertEquals(Collections.singletonList("tea"), activity.ruleModel.getWordList());
    }

    @Test
    public void countersStayWithinTheirBounds() {
        controller = open(false);
        GiveawayRuleActivity activity = controller.get();
        RuleAdapter.DoubleMultipleSelectionHolder winners = row(activity, 0, RuleAdapter.DoubleMultipleSelectionHolder.class);
        // These are the models behind the holder's row, so the bounds are checked on the values
        // and not only on the displayed text.
        List<RuleMultipleSelectionModel> page0 = activity.pagerAdapter.getFragment(0).adapter.ruleModels.get(winners.getAdapterPosition()).getMultipleSelectionModels();
        // Pressing minus at the start leaves both counts at their lower bound of 0.
        click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_min_layout_1));
        click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_min_layout_2));
        assertEquals(Integer.valueOf(0), page0.get(0).getSelectedNumber());
        assertEquals(Integer.valueOf(0), page0.get(1).getSelectedNumber());
        // From 99, the first plus press on each counter reaches 100 and the second leaves it
        // there.
        page0.get(0).setSelectedNumber(99);
        page0.get(1).setSelectedNumber(99);
        for (int i = 0; i < 2; i++) {
            click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_1));
            click(winners.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        }
        assertEquals("100", winners.txtSelection1.getText().toString());
        assertEquals("100", winners.txtSelection2.getText().toString());

        // Page 1: the mention count stops at 0, the countdown at 3 and 30 seconds.
        RuleAdapter.DoubleMultipleSelectionHolder counters = row(activity, 1, RuleAdapter.DoubleMultipleSelectionHolder.class);
        List<RuleMultipleSelectionModel> page1 = activity.pagerAdapter.getFragment(1).adapter.ruleModels.get(counters.getAdapterPosition()).getMultipleSelectionModels();
        // On page 1 the second counter's minimum is 3, not 0.
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_min_layout_1));
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_min_layout_2));
        assertEquals(Integer.valueOf(0), page1.get(0).getSelectedNumber());
        assertEquals(Integer.valueOf(3), page1.get(1).getSelectedNumber());
        // From 29, two plus presses give 30, not 31.
        page1.get(1).setSelectedNumber(29);
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        click(counters.itemView.findViewById(R.id.cell_rules_double_multiple_selection_max_layout_2));
        assertEquals("30", counters.txtSelection2.getText().toString());
    }
}
