/*
 * Maps three JSON keys onto fields through Gson. Equality uses only id and username and leaves the
 * picture URL out.
 */
package com.dramebex.picker.model.response;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * The author of a comment. NodeModel's equality rests on this one, so two comments count as the
 * same entrant when their owners have the same id and username.
 */
public class OwnerModel implements Serializable {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "username")
    private String username;
    @SerializedName(value = "profile_pic_url")
    private String profilePicUrl;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal owners always share a hash
        // code.
        return Objects.hash(id, username);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass never equals an OwnerModel.
        if (o == null || getClass() != o.getClass()) return false;
        OwnerModel ownerModel = (OwnerModel) o;
        // Objects.equals treats two nulls as equal. Owners with the same id and username but
        // different picture URLs count as one owner.
        return Objects.equals(id, ownerModel.id) && Objects.equals(username, ownerModel.username);
    }
}
