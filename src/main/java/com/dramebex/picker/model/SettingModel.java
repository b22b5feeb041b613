/*
 * Describes one row of a settings list: display text, an optional icon id and a SettingType
 * telling what the row is.
 */
package com.dramebex.picker.model;

public class SettingModel {
    private String text;
    /**
     * Boxed Integer so a row may have no icon; callers that unbox a null icon get a
     * NullPointerException.
     */
    private Integer icon;
    private SettingType type;

    public enum SettingType {
        TITLE, HOW_TO_WORK, HELP, EVALUATE, NOTIFICATION, COINS, PRIVACY, TERMS, CHANGE_LANGUAGE
    }

    public SettingModel(String text, Integer icon, SettingType type) {
        this.text = text;
        this.icon = icon;
        this.type = type;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public SettingType getType() {
        return type;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(SettingType type) {
        this.type = type;
    }
}
