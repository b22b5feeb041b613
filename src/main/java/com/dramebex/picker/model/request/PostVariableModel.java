/*
 * Carries an id with first and after values as strings; both constructors set first to the string
 * "12".
 */
package com.dramebex.picker.model.request;

public class PostVariableModel {
    private String id;
    private String first;
    private String after;

    /**
     * after stays null with this constructor; only the two-argument form sets it.
     */
    public PostVariableModel(String id) {
        this.id = id;
        this.first = "12";
    }

    /**
     * first is still fixed to "12" here; only setFirst changes it.
     */
    public PostVariableModel(String id, String after) {
        this.id = id;
        this.after = after;
        this.first = "12";
    }

    public String getFirst() {
        return first;
    }

    public String getId() {
        return id;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

}
