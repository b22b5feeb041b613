/*
 * Gson target for paging state: hasNextPage from "has_next_page" defaults to false when the key is
 * missing, and endCursor from "end_cursor" stays null.
 */
package com.dramebex.picker.model.response;

import com.google.gson.annotations.SerializedName;

public class PageInfoModel {
    @SerializedName(value = "has_next_page")
    private boolean hasNextPage;
    @SerializedName(value = "end_cursor")
    private String endCursor;

    public String getEndCursor() {
        return endCursor;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setEndCursor(String endCursor) {
        this.endCursor = endCursor;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
