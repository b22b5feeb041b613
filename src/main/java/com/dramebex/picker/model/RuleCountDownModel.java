/*
 * Holds a mutable label and a whole number of seconds. The setters overwrite without checks, so
 * any int, negatives included, is kept.
 */
package com.dramebex.picker.model;

import java.io.Serializable;

/**
 * One countdown choice: the text shown and its length in seconds. Serializable because
 * RuleMultipleSelectionModel, which lists the choices, goes into a Bundle.
 */
public class RuleCountDownModel implements Serializable
{
    private String text;
    /**
     * An int serialises directly; any field added later must also be serialisable, or putting the
     * enclosing model in a Bundle fails.
     */
    private int second;

    public RuleCountDownModel(String text, int second)
    {
        this.text = text;
        this.second = second;
    }

    public String getText()
    {
        return text;
    }

    public int getSecond()
    {
        return second;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setSecond(int second)
    {
        this.second = second;
    }
}
