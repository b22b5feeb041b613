/*
 * Describes one editable input entry: its hint, the text typed into it, and the boolean isRemove
 * flag.
 */
package com.dramebex.picker.model.addinput;

public class AddInputNewInputModel {
    private String txtHint;
    private String txtInput;
    private boolean isRemove;

    /**
     * txtInput is not a constructor argument, so it stays null until setTxtInput is called.
     */
    public AddInputNewInputModel(String txtHint, boolean isRemove) {
        this.txtHint = txtHint;
        this.isRemove = isRemove;
    }

    public String getTxtHint() {
        return txtHint;
    }

    public String getTxtInput() {
        return txtInput;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setTxtHint(String txtHint) {
        this.txtHint = txtHint;
    }

    public void setTxtInput(String txtInput) {
        this.txtInput = txtInput;
    }
}
