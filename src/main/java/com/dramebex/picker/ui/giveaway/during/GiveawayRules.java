/*
 * Pure static giveaway logic with no Android dependency. entries turns fetched comment nodes into
 * participants, using matches for each comment's text. draw shuffles those participants and fills
 * winners and then reserves, and rank marks each list's positions for display. Both entries and
 * draw dedupe owners through a HashSet, so they depend on how OwnerModel defines equals and
 * hashCode. The Random comes from the caller, which controls its seeding.
 */
package com.dramebex.picker.ui.giveaway.during;

import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.ResultGiveawayModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.OwnerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The giveaway's rules on plain lists: which comments take part, and the draw of winners and
 * reserve winners among them.
 */
public final class GiveawayRules {

    /**
     * An Instagram username after an @: letters, digits, underscores and dots, none at its end
     * (so "@bob." at a sentence's end names bob); an @ inside a word, as in an e-mail address, is
     * no mention.
     */
    private static final Pattern MENTION = Pattern.compile("(?<![\\p{L}\\p{N}_.])@([\\p{L}\\p{N}_.]*[\\p{L}\\p{N}_])");

    /**
     * The class holds static methods only and is never instantiated.
     */
    private GiveawayRules() {
    }

    /**
     * The comments that take part, in their order. A comment takes part when it mentions at least
     * mentionCount different users, every name in mentionList, and, when wordList holds a word,
     * one of its words. With ONE_TIME (and when no join type is set) only the first such comment
     * of each owner takes part; with EVERY_COMMENT each one does. Comments without an owner never
     * take part.
     */
    public static List<NodeModel> entries(List<NodeModel> comments, GiveawayRuleModel rule) {
        List<NodeModel> entries = new ArrayList<>();
        // This holds the owners that already have an entry and is used only in one-time mode.
        Set<OwnerModel> owners = new HashSet<>();
        // Any join type other than EVERY_COMMENT, including null, behaves as one-time.
        boolean everyComment = rule.getJoinType() == RuleJoinChanceModel.JoinType.EVERY_COMMENT;
        for (NodeModel comment : comments) {
            if (comment == null || comment.getOwner() == null || !matches(comment.getText(), rule)) {
                continue;
            }
            // Under EVERY_COMMENT the short-circuit leaves the set untouched. Otherwise owners.add
            // returns false for a repeat owner, so only that owner's first matching comment stays.
            if (everyComment || owners.add(comment.getOwner())) {
                entries.add(comment);
            }
        }
        return entries;
    }

    /** Whether one comment's text meets the mention and keyword rules. */
    public static boolean matches(String text, GiveawayRuleModel rule) {
        // Null text is treated as empty. It then passes only when mentionCount is 0 or less and no
        // name or word is required.
        if (text == null) text = "";
        Set<String> mentioned = new LinkedHashSet<>();
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            // Names are lowercased and kept once each, so "@Bob @bob @ann" counts as 2 mentions
            // and passes a mentionCount of 2 but not 3.
            mentioned.add(matcher.group(1).toLowerCase(Locale.ROOT));
        }
        if (mentioned.size() < rule.getMentionCount()) return false;

        if (rule.getMentionList() != null) {
            for (String name : rule.getMentionList()) {
                // Each required name is trimmed, loses one leading @ and is lowercased, so " @Ann"
                // matches "@ann". Names that end up blank are ignored.
                String wanted = name.trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
                if (!wanted.isEmpty() && !mentioned.contains(wanted)) return false;
            }
        }

        if (rule.getWordList() != null) {
            String lowerText = text.toLowerCase(Locale.ROOT);
            boolean anyWord = false;
            boolean found = false;
            for (String word : rule.getWordList()) {
                String wanted = word.trim().toLowerCase(Locale.ROOT);
                if (wanted.isEmpty()) continue;
                anyWord = true;
                // This is a case-insensitive substring test, so "win" also matches "winner". A
                // word list holding only blanks imposes no rule.
                if (lowerText.contains(wanted)) {
                    found = true;
                    break;
                }
            }
            if (anyWord && !found) return false;
        }
        return true;
    }

    /**
     * Draws winnerCount winners, then reserveWinnerCount reserves, at random from the entries, no
     * owner twice (fewer when the entries have fewer owners). Each list is ranked from 0 and its
     * first and last nodes are flagged.
     */
    public static ResultGiveawayModel draw(List<NodeModel> entries, GiveawayRuleModel rule, Boolean requestType, Random random) {
        // The shuffle works on a copy, so the caller's entries keep their order.
        List<NodeModel> shuffled = new ArrayList<>(entries);
        Collections.shuffle(shuffled, random);

        ArrayList<NodeModel> winners = new ArrayList<>();
        ArrayList<NodeModel> reserves = new ArrayList<>();
        Set<OwnerModel> drawn = new HashSet<>();
        for (NodeModel node : shuffled) {
            // The loop ends once both quotas are full or the entries run out.
            if (winners.size() >= rule.getWinnerCount() && reserves.size() >= rule.getReserveWinnerCount()) break;
            // A repeat owner is skipped across both lists, so one person wins at most once, while
            // extra comments only raise their chance of coming first. With winnerCount 2,
            // reserveWinnerCount 1 and shuffled owners A, A, B, C, D, the winners are A and B and
            // the reserve is C.
            if (!drawn.add(node.getOwner())) continue;
            if (winners.size() < rule.getWinnerCount()) winners.add(node);
            else reserves.add(node);
        }
        rank(winners);
        rank(reserves);
        return new ResultGiveawayModel(winners, reserves, rule, rule.isPro(), requestType);
    }

    /**
     * The rank is set in place on the shared node objects, starting at 0. A single node is flagged
     * both first and last.
     */
    private static void rank(List<NodeModel> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            NodeModel node = nodes.get(i);
            node.setRank(i);
            node.setFirstItem(i == 0);
            node.setLastItem(i == nodes.size() - 1);
        }
    }
}
