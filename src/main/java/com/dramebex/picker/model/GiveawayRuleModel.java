/*
 * Serializable settings for one giveaway draw: how many winners and reserve winners to pick, the
 * join mode, lists of mentions and words with a mention count, a name, a countdown, and save and
 * pro flags. ResultGiveawayModel stores it alongside the drawn winners. Only setters fill it, so
 * counts start at 0 and lists and the name at null.
 */
package com.dramebex.picker.model;

import java.io.Serializable;
import java.util.List;

public class GiveawayRuleModel implements Serializable
{
    private int winnerCount;
    private int reserveWinnerCount;
    /**
     * Java enums serialize by constant name, so renaming a JoinType constant breaks reading back
     * serialized instances.
     */
    private RuleJoinChanceModel.JoinType joinType;
    /**
     * The setters keep the given list instances, so serializing this object also serializes those
     * exact lists.
     */
    private List<String> mentionList;
    private int mentionCount;
    private List<String> wordList;
    private String giveawayName;
    private int countDown;
    private boolean saveGiveaway;
    private boolean isPro;

    public int getCountDown()
    {
        return countDown;
    }

    public String getGiveawayName()
    {
        return giveawayName;
    }

    public RuleJoinChanceModel.JoinType getJoinType()
    {
        return joinType;
    }

    public int getMentionCount()
    {
        return mentionCount;
    }

    public List<String> getMentionList()
    {
        return mentionList;
    }

    public int getReserveWinnerCount()
    {
        return reserveWinnerCount;
    }

    public int getWinnerCount()
    {
        return winnerCount;
    }

    public List<String> getWordList()
    {
        return wordList;
    }

    public boolean isPro()
    {
        return isPro;
    }

    public boolean isSaveGiveaway()
    {
        return saveGiveaway;
    }

    public void setCountDown(int countDown)
    {
        this.countDown = countDown;
    }

    public void setGiveawayName(String giveawayName)
    {
        this.giveawayName = giveawayName;
    }

    public void setJoinType(RuleJoinChanceModel.JoinType joinType)
    {
        this.joinType = joinType;
    }

    public void setMentionCount(int mentionCount)
    {
        this.mentionCount = mentionCount;
    }

    public void setMentionList(List<String> mentionList)
    {
        this.mentionList = mentionList;
    }

    public void setPro(boolean pro)
    {
        isPro = pro;
    }

    public void setReserveWinnerCount(int reserveWinnerCount)
    {
        this.reserveWinnerCount = reserveWinnerCount;
    }

    public void setSaveGiveaway(boolean saveGiveaway)
    {
        this.saveGiveaway = saveGiveaway;
    }

    public void setWinnerCount(int winnerCount)
    {
        this.winnerCount = winnerCount;
    }

    public void setWordList(List<String> wordList)
    {
        this.wordList = wordList;
    }
}
