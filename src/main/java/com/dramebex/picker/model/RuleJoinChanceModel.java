/*
 * Serializable pairing of a JoinType, ONE_TIME or EVERY_COMMENT, with a text string.
 */
package com.dramebex.picker.model;

import java.io.Serializable;

public class RuleJoinChanceModel implements Serializable
{
    private JoinType type;
    private String text;

    public  RuleJoinChanceModel(JoinType type, String text)
    {
        this.type = type;
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public JoinType getType()
    {
        return type;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setType(JoinType type)
    {
        this.type = type;
    }

    /**
     * GiveawayRuleModel stores this enum directly as its join-type field, without the text.
     */
    public enum JoinType
    {
        ONE_TIME, EVERY_COMMENT
    }
}
