/*
 * Free-text input for a rule row, tagged NAME, HASHTAG_FILTER or BLOCK, holding a hint and the
 * entered text. The constructor sets hint and type, so text stays null until setText is called.
 */
package com.dramebex.picker.model;

public class RuleFreeTextModel
{
    private FreeTextType type;
    private String hint;
    private String text;

    public RuleFreeTextModel(String hint, FreeTextType type)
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

    public void setType(FreeTextType type)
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

    public FreeTextType getType()
    {
        return type;
    }

    public enum FreeTextType
    {
        NAME, HASHTAG_FILTER, BLOCK
    }
}
