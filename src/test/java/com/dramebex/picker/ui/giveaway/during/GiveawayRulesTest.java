/*
 * Unit tests for the three static steps of GiveawayRules, with no Android runtime. matches decides
 * whether one comment text meets a rule's mention count, named mentions and keywords. entries
 * filters a comment list through matches and the join type. draw picks winners and reserves using
 * a Random passed in. comment and rule build minimal models, so each case sets only the fields
 * under test.
 */
package com.dramebex.picker.ui.giveaway.during;

import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.ResultGiveawayModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.OwnerModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The giveaway's rules: which comments take part, and the draw. */
public class GiveawayRulesTest {

    private static NodeModel comment(String owner, String text) {
        OwnerModel model = new OwnerModel();
        // Each call makes a new OwnerModel, so comments by one user share a username and an id but
        // not the object.
        model.setId("id-" + owner);
        model.setUsername(owner);
        NodeModel node = new NodeModel();
        node.setOwner(model);
        node.setText(text);
        return node;
    }

    private static GiveawayRuleModel rule(int mentionCount, List<String> mentions, List<String> words) {
        GiveawayRuleModel rule = new GiveawayRuleModel();
        rule.setMentionCount(mentionCount);
        rule.setMentionList(mentions);
        rule.setWordList(words);
        return rule;
    }

    @Test
    public void commentsMustMeetMentionAndKeywordRules() {
        GiveawayRuleModel two = rule(2, null, null);
        // Two different mentions meet a count of 2.
        assertTrue(GiveawayRules.matches("@ann and @ben", two));
        // A repeated name counts once, so this text has only one mention.
        assertFalse(GiveawayRules.matches("@ann and @ann", two));
        // The @ inside the email address is not a mention, which leaves only @carl.
        assertFalse(GiveawayRules.matches("mail ann@ben.com @carl", two));

        GiveawayRuleModel named = rule(0, Arrays.asList("@Ben", "carl"), null);
        // Named mentions match ignoring case, with or without the @ in the rule, and trailing
        // punctuation is allowed.
        assertTrue(GiveawayRules.matches("@ben @CARL.", named));
        // A longer name such as @carlos does not satisfy "carl".
        assertFalse(GiveawayRules.matches("@ben @carlos", named));

        GiveawayRuleModel words = rule(0, Collections.emptyList(), Arrays.asList("win", "Prize"));
        // Any one keyword is enough, and keywords match ignoring case.
        assertTrue(GiveawayRules.matches("what a PRIZE", words));
        assertFalse(GiveawayRules.matches("hello", words));
        // Blank keywords are ignored, so a list of nothing but blanks imposes no keyword rule.
        assertTrue(GiveawayRules.matches("hello", rule(0, null, Arrays.asList(" ", ""))));
    }

    @Test
    public void oneTimeKeepsTheFirstCommentOfEachUser() {
        List<NodeModel> comments = Arrays.asList(comment("ann", "@x @y first"), comment("ben", "@x"),
                comment("ann", "@x @y second"), comment("carl", "@x @y"), null);
        GiveawayRuleModel rule = rule(2, null, null);

        // With no join type set, the result equals ONE_TIME: ann's first comment, then carl's, in
        // input order.
        List<NodeModel> once = GiveawayRules.entries(comments, rule);
        assertEquals(2, once.size());
        assertEquals("@x @y first", once.get(0).getText());
        assertEquals("carl", once.get(1).getOwner().getUsername());

        rule.setJoinType(RuleJoinChanceModel.JoinType.ONE_TIME);
        assertEquals(once, GiveawayRules.entries(comments, rule));
        rule.setJoinType(RuleJoinChanceModel.JoinType.EVERY_COMMENT);
        List<NodeModel> every = GiveawayRules.entries(comments, rule);
        assertEquals(3, every.size());
        // EVERY_COMMENT keeps ann's second comment as the same object. It sits at position 1,
        // after ann's first, because ben's comment is filtered out.
        assertSame(comments.get(2), every.get(1));
    }

    @Test
    public void drawPicksDistinctWinnersThenReservesRankedAndFlagged() {
        List<NodeModel> entries = new ArrayList<>();
        for (String owner : new String[]{"a", "b", "c", "d", "e"}) {
            // Five users with four comments each: four distinct owners among four drawn nodes
            // shows the draw picks users, not comments.
            for (int i = 0; i < 4; i++) entries.add(comment(owner, "comment " + i));
        }
        GiveawayRuleModel rule = rule(0, null, null);
        rule.setWinnerCount(2);
        rule.setReserveWinnerCount(2);
        // Twenty seeds make the check cover many different random orders.
        for (long seed = 0; seed < 20; seed++) {
            ResultGiveawayModel result = GiveawayRules.draw(entries, rule, true, new Random(seed));
            List<NodeModel> drawn = new ArrayList<>(result.getWinnerList());
            drawn.addAll(result.getReserveWinnerList());
            assertEquals(2, result.getWinnerList().size());
            assertEquals(2, result.getReserveWinnerList().size());
            Set<OwnerModel> owners = new HashSet<>();
            for (NodeModel node : drawn) owners.add(node.getOwner());
            assertEquals(4, owners.size());
            for (List<NodeModel> list : Arrays.asList(result.getWinnerList(), result.getReserveWinnerList())) {
                for (int i = 0; i < list.size(); i++) {
                    // Ranks restart at 0 in each list, and only the first and last nodes carry the
                    // first and last flags.
                    assertEquals(i, list.get(i).getRank());
                    assertEquals(i == 0, list.get(i).isFirstItem());
                    assertEquals(i == list.size() - 1, list.get(i).isLastItem());
                }
            }
        }
    }

    @Test
    public void fewerUsersThanWinnersLeavesNoReserves() {
        List<NodeModel> entries = Arrays.asList(comment("a", "1"), comment("a", "2"), comment("b", "3"));
        GiveawayRuleModel rule = rule(0, null, null);
        rule.setWinnerCount(3);
        rule.setReserveWinnerCount(1);
        // Three winners are requested, but only two users exist.
        ResultGiveawayModel result = GiveawayRules.draw(entries, rule, false, new Random(1));
        assertEquals(2, result.getWinnerList().size());
        assertFalse(result.getWinnerList().get(0).equals(result.getWinnerList().get(1)));
        // Every user is already a winner, so none are left for the reserve list.
        assertEquals(0, result.getReserveWinnerList().size());
        // With the shorter list, the last-item flag moves to the last node actually drawn.
        assertTrue(result.getWinnerList().get(1).isLastItem());
    }
}
