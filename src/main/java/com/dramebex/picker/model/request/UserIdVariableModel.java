/*
 * Carries a shortcode plus two boolean options whose snake_case field names are kept as written,
 * so a field-based serializer would emit them as those exact keys.
 */
package com.dramebex.picker.model.request;

public class UserIdVariableModel {
    private String shortcode;
    private boolean include_reel;
    private boolean include_logged_out;

    /**
     * include_reel starts false and include_logged_out starts true; only the setters change them.
     */
    public UserIdVariableModel(String shortcode) {
        this.shortcode = shortcode;
        this.include_reel = false;
        this.include_logged_out = true;
    }

    public String getShortcode() {
        return shortcode;
    }

    public boolean isInclude_logged_out() {
        return include_logged_out;
    }

    public boolean isInclude_reel() {
        return include_reel;
    }

    public void setInclude_logged_out(boolean include_logged_out) {
        this.include_logged_out = include_logged_out;
    }

    public void setInclude_reel(boolean include_reel) {
        this.include_reel = include_reel;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }
}
