/*
 * Describes one rule entry in a selection form: a type tag, a hint text, and, depending on the
 * type, a list of countdown or join-chance choices with the currently chosen one. The static
 * factories build each kind with its fixed type and fill only the list that kind uses, leaving the
 * other list null, so callers should check getType before reading either list. Lists are stored by
 * reference, so a list passed in or read through a getter is the same object the model holds.
 */
package com.dramebex.picker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleMultipleSelectionModel implements Serializable {
    private MultipleSelectionType type;
    private List<RuleCountDownModel> countDownChoices;
    private List<RuleJoinChanceModel> joinChanceChoices;
    private RuleCountDownModel selectedCountDown;
    private RuleJoinChanceModel selectedJoinChance;
    private String hint;
    /**
     * No constructor or factory sets selectedNumber, so it stays null until setSelectedNumber is
     * called.
     */
    private Integer selectedNumber;
    /**
     * Defaults to false; only the five-argument constructor or setRequired changes it, and none of
     * the static factories do.
     */
    private boolean isRequired;

    /**
     * In the factories, COUNTDOWN and NEW_COUNTDOWN carry countDownChoices, PARTICIPATION carries
     * joinChanceChoices, and REAL_WINNER, RESERVE_WINNER, HASHTAG and MENTION carry neither list.
     */
    public enum MultipleSelectionType {
        REAL_WINNER, RESERVE_WINNER, HASHTAG, MENTION, COUNTDOWN, PARTICIPATION, NEW_COUNTDOWN
    }

    public RuleMultipleSelectionModel(MultipleSelectionType type, String hint, List<RuleCountDownModel> countDownChoices, List<RuleJoinChanceModel> joinChanceChoices) {
        this.type = type;
        this.hint = hint;
        this.countDownChoices = countDownChoices;
        this.joinChanceChoices = joinChanceChoices;
    }

    /**
     * Static factory, not a setter: it builds a new COUNTDOWN instance with joinChanceChoices null
     * and stores selectedCountDown as given, without checking that it is in the list.
     */
    public static RuleMultipleSelectionModel setCountDownChoices(String hint, List<RuleCountDownModel> countDownChoices, RuleCountDownModel selectedCountDown) {
        RuleMultipleSelectionModel selection = new RuleMultipleSelectionModel(MultipleSelectionType.COUNTDOWN, hint, countDownChoices, null);
        selection.setSelectedCountDown(selectedCountDown);
        return selection;
    }

    /**
     * Same as the three-argument setCountDownChoices except the type is NEW_COUNTDOWN.
     */
    public static RuleMultipleSelectionModel setCountDownChoicesNew(String hint, List<RuleCountDownModel> countDownChoices, RuleCountDownModel selectedCountDown) {
        RuleMultipleSelectionModel selection = new RuleMultipleSelectionModel(MultipleSelectionType.NEW_COUNTDOWN, hint, countDownChoices, null);
        selection.setSelectedCountDown(selectedCountDown);
        return selection;
    }

    /**
     * Also yields NEW_COUNTDOWN, not COUNTDOWN, with a fresh empty ArrayList so callers can add
     * choices at once; no selection is set.
     */
    public static RuleMultipleSelectionModel setCountDownChoices(String hint) {
        return new RuleMultipleSelectionModel(MultipleSelectionType.NEW_COUNTDOWN, hint, new ArrayList<>(), null);
    }

    /**
     * Both choice lists are null for HASHTAG, so only the hint and type are meaningful.
     */
    public static RuleMultipleSelectionModel setHashtagChoices(String hint) {
        return new RuleMultipleSelectionModel(MultipleSelectionType.HASHTAG, hint, null, null);
    }

    /**
     * Builds a PARTICIPATION instance with countDownChoices null and the given join-chance
     * selection stored unchecked.
     */
    public static RuleMultipleSelectionModel setJoinChanceChoices(String hint, List<RuleJoinChanceModel> joinChanceChoices, RuleJoinChanceModel selectedJoinChance) {
        RuleMultipleSelectionModel selection = new RuleMultipleSelectionModel(MultipleSelectionType.PARTICIPATION, hint, null, joinChanceChoices);
        selection.setSelectedJoinChance(selectedJoinChance);
        return selection;
    }

    /**
     * Both choice lists are null for MENTION.
     */
    public static RuleMultipleSelectionModel setMentionChoices(String hint) {
        return new RuleMultipleSelectionModel(MultipleSelectionType.MENTION, hint, null, null);
    }

    /**
     * Both choice lists are null for REAL_WINNER.
     */
    public static RuleMultipleSelectionModel setRealWinnerChoices(String hint) {
        return new RuleMultipleSelectionModel(MultipleSelectionType.REAL_WINNER, hint, null, null);
    }

    /**
     * Both choice lists are null for RESERVE_WINNER.
     */
    public static RuleMultipleSelectionModel setReserveWinnerChoices(String hint) {
        return new RuleMultipleSelectionModel(MultipleSelectionType.RESERVE_WINNER, hint, null, null);
    }

    public List<RuleCountDownModel> getCountDownChoices() {
        return countDownChoices;
    }

    public String getHint() {
        return hint;
    }

    public List<RuleJoinChanceModel> getJoinChanceChoices() {
        return joinChanceChoices;
    }

    public RuleCountDownModel getSelectedCountDown() {
        return selectedCountDown;
    }

    public RuleJoinChanceModel getSelectedJoinChance() {
        return selectedJoinChance;
    }

    public Integer getSelectedNumber() {
        return selectedNumber;
    }

    public MultipleSelectionType getType() {
        return type;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setSelectedCountDown(RuleCountDownModel selectedCountDown) {
        this.selectedCountDown = selectedCountDown;
    }

    public void setSelectedJoinChance(RuleJoinChanceModel selectedJoinChance) {
        this.selectedJoinChance = selectedJoinChance;
    }

    public void setSelectedNumber(Integer selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public void setType(MultipleSelectionType type) {
        this.type = type;
    }

    public void setJoinChanceChoices(List<RuleJoinChanceModel> joinChanceChoices) {
        this.joinChanceChoices = joinChanceChoices;
    }

    /**
     * Instance setter sharing its name with the static factories; it only swaps the list and
     * leaves type and selectedCountDown unchanged.
     */
    public void setCountDownChoices(List<RuleCountDownModel> countDownChoices) {
        this.countDownChoices = countDownChoices;
    }

    /**
     * Same as the four-argument constructor plus isRequired; both selected fields and
     * selectedNumber stay null.
     */
    public RuleMultipleSelectionModel(MultipleSelectionType type, String hint, List<RuleCountDownModel> countDownChoices, List<RuleJoinChanceModel> joinChanceChoices, boolean isRequired) {
        this.type = type;
        this.hint = hint;
        this.countDownChoices = countDownChoices;
        this.joinChanceChoices = joinChanceChoices;
        this.isRequired = isRequired;
    }
}
