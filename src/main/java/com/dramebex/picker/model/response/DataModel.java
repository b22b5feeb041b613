/*
 * Gson fills shortCodeMedia from the JSON key "shortcode_media"; the field stays null when that
 * key is absent.
 */
package com.dramebex.picker.model.response;

import com.google.gson.annotations.SerializedName;

public class DataModel {
    @SerializedName(value = "shortcode_media")
    private ShortCodeMediaModel shortCodeMedia;

    public ShortCodeMediaModel getShortCodeMedia() {
        return shortCodeMedia;
    }

    public void setShortCodeMedia(ShortCodeMediaModel shortCodeMedia) {
        this.shortCodeMedia = shortCodeMedia;
    }
}
