/*
 * Describes one post: the annotated fields are filled by Gson from JSON keys, and
 * totalCommentCount, postUrl, shortCode, previewComments and userTitle carry no annotation and are
 * set through setters. commentCount and totalCommentCount are separate fields that nothing here
 * keeps in step. Preview comments are gathered one at a time through addPreviewComments, which
 * creates the list on first use.
 */
package com.dramebex.picker.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostResponseModel implements Serializable {
    /**
     * The JSON key "isPrivate" is camelCase unlike the snake_case keys nearby; Gson matches it
     * only under that exact spelling.
     */
    @SerializedName(value = "isPrivate")
    private boolean isPrivate;
    @SerializedName(value = "thumbnail_url")
    private String thumbnailUrl;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "resend")
    private boolean resend;
    @SerializedName(value = "author_name")
    private String authorName;
    /**
     * "commentCount" and "mediaId" are also camelCase keys and must match exactly; a missing
     * commentCount leaves 0.
     */
    @SerializedName(value = "commentCount")
    private int commentCount;
    @SerializedName(value = "mediaId")
    private String mediaId;
    /**
     * Width and height are primitive ints, so they read 0 when the JSON omits them.
     */
    @SerializedName(value = "thumbnail_width")
    private int thumbnailWidth;
    @SerializedName(value = "thumbnail_height")
    private int thumbnailHeight;
    /**
     * Unannotated fields; Gson would match them by their Java names, and in practice they are set
     * through setters.
     */
    private int totalCommentCount;
    private String postUrl;
    private String shortCode;
    /**
     * Starts null; getPreviewComments returns null until the first addPreviewComments or
     * setPreviewComments call.
     */
    private List<NodeModel> previewComments;
    private String userTitle;

    /**
     * Creates the list on the first call and appends after that; since it is a plain List, repeats
     * and nulls are kept even though NodeModel equality is by owner.
     */
    public void addPreviewComments(NodeModel nodeModel) {
        if (previewComments == null) {
            previewComments = new ArrayList<>();
        }
        previewComments.add(nodeModel);
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public List<NodeModel> getPreviewComments() {
        return previewComments;
    }

    public String getShortCode() {
        return shortCode;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isResend() {
        return resend;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Stores the caller's list by reference, so later addPreviewComments calls append to it;
     * passing an unmodifiable list makes those adds throw UnsupportedOperationException.
     */
    public void setPreviewComments(List<NodeModel> previewComments) {
        this.previewComments = previewComments;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }
}
