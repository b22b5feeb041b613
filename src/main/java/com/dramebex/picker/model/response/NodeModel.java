/*
 * Holds one comment-like entry: owner and text come from JSON through Gson, while selection,
 * first/last position flags and rank are plain fields that code sets through setters. Equality and
 * hashing depend only on owner, so two nodes with the same owner count as equal even when their
 * text differs.
 */
package com.dramebex.picker.model.response;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class NodeModel implements Serializable {
    @SerializedName(value = "owner")
    private OwnerModel owner;
    @SerializedName(value = "text")
    private String text;
    private boolean isSelect;
    private boolean isFirstItem;
    private boolean isLastItem;
    private int rank;

    public OwnerModel getOwner() {
        return owner;
    }

    public String getText() {
        return text;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setOwner(OwnerModel owner) {
        this.owner = owner;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Uses only owner, matching equals, so in a HashSet or as map keys entries with the same owner
     * collapse into one; Objects.hash accepts a null owner.
     */
    @Override
    public int hashCode() {
        return Objects.hash(owner);
    }

    /**
     * Precondition: this node's owner must be non-null, since owner.equals is called on it
     * directly; the other node's owner is passed as the argument and may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NodeModel nodeModel = (NodeModel) o;
        return owner.equals(nodeModel.owner);
    }
}
