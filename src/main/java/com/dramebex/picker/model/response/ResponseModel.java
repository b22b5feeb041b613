package com.dramebex.picker.model.response;

import o5.JsonField;

/**
 * Root of the parsed reply. data stays null when the key is absent, so check it before going
 * deeper.
 */
public class ResponseModel {
    @JsonField(value = "data")
    private DataModel data;
    @JsonField(value = "status")
    private String status;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }
}
