/*
 * Carries a shortcode, a first value and an optional after value, all as strings. Unlike
 * PostVariableModel, first has no default and must be passed in.
 */
package com.dramebex.picker.model.request;

public class VariableModel {
    private String shortcode;
    private String first;
    private String after;

    /**
     * after stays null with this constructor; the three-argument form sets it as well.
     */
    public VariableModel(String shortcode, String first) {
        this.shortcode = shortcode;
        this.first = first;
    }

    public VariableModel(String shortcode, String first, String after) {
        this.shortcode = shortcode;
        this.first = first;
        this.after = after;
    }

    public String getAfter() {
        return after;
    }

    public String getFirst() {
        return first;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }
}
