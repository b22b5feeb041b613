/*
 * Gson maps the JSON key "node" onto the field; an entry without that key leaves node null.
 */
package com.dramebex.picker.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of edge_media_to_comment.edges: a comment node.
 */
public class EdgeModel {
    @SerializedName(value = "node")
    private NodeModel node;

    public NodeModel getNode() {
        return node;
    }

    public void setNode(NodeModel node) {
        this.node = node;
    }
}
