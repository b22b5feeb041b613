/*
 * Gson target for a comment block holding a total count, paging info and a list of edges, each
 * read from the JSON key named in its annotation.
 */
package com.dramebex.picker.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EdgeMediaToCommentModel {
    /**
     * count is a primitive long, so a missing key leaves it 0, while pageInfo and edges stay null
     * when their keys are absent.
     */
    @SerializedName(value = "count")
    private long count;
    @SerializedName(value = "page_info")
    private PageInfoModel pageInfo;
    @SerializedName(value = "edges")
    private List<EdgeModel> edges;

    public long getCount() {
        return count;
    }

    public List<EdgeModel> getEdges() {
        return edges;
    }

    public PageInfoModel getPageInfo() {
        return pageInfo;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEdges(List<EdgeModel> edges) {
        this.edges = edges;
    }

    public void setPageInfo(PageInfoModel pageInfo) {
        this.pageInfo = pageInfo;
    }
}
