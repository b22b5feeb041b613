/*
 * Input field for a rule row: a HolderType of TAG or WORD, a hint, and the entered text. The
 * constructor sets only hint and type, so text starts null.
 */
package com.dramebex.picker.model;

public class RuleAddInputFieldModel
{
    private HolderType type;
    private String hint;
    private String text;

    public RuleAddInputFieldModel(String hint, HolderType type)
    {
        this.hint = hint;
        this.type = type;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setType(HolderType type)
    {
        this.type = type;
    }

    public String getHint()
    {
        return hint;
    }

    public String getText()
    {
        return text;
    }

    public HolderType getType()
    {
        return type;
    }

    /**
     * Only two kinds; code that switches on this type covers every case with TAG and WORD.
     */
    public enum HolderType
    {
        TAG, WORD
    }
}
