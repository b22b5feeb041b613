/*
 * Top-level Gson target with a "data" object and a "status" string; data is null when the key is
 * missing.
 */
package com.dramebex.picker.model.response;

import com.google.gson.annotations.SerializedName;

public class ResponseModel {
    @SerializedName(value = "data")
    private DataModel data;
    @SerializedName(value = "status")
    private String status;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }
}
