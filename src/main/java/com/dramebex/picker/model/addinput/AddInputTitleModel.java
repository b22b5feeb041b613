/*
 * A mutable pair of strings, set by the constructor and replaceable through the setters; neither
 * string is checked for null.
 */
package com.dramebex.picker.model.addinput;

/**
 * The title row of an add-input list; its info button shows information.
 */
public class AddInputTitleModel {
    private String title;
    private String information;

    public AddInputTitleModel(String title, String information) {
        this.title = title;
        this.information = information;
    }

    public String getTitle() {
        return title;
    }

    public String getInformation() {
        return information;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
