/*
 * Holds the label text of a single button entry, set at construction and changeable later.
 */
package com.dramebex.picker.model.addinput;

public class AddInputAddModel {
    private String txtBtn;

    public AddInputAddModel(String txtBtn) {
        this.txtBtn = txtBtn;
    }

    public String getTxtBtn() {
        return txtBtn;
    }

    public void setTxtBtn(String txtBtn) {
        this.txtBtn = txtBtn;
    }
}
