/*
 * Links DataModel to the comment block, so the parsed path runs ResponseModel.data, then
 * shortCodeMedia, then edgeMediaToComment.
 */
package com.dramebex.picker.model.response;

import com.google.gson.annotations.SerializedName;

public class ShortCodeMediaModel {
    @SerializedName(value = "edge_media_to_comment")
    private EdgeMediaToCommentModel edgeMediaToComment;

    public EdgeMediaToCommentModel getEdgeMediaToComment() {
        return edgeMediaToComment;
    }

    public void setEdgeMediaToComment(EdgeMediaToCommentModel edgeMediaToComment) {
        this.edgeMediaToComment = edgeMediaToComment;
    }
}
