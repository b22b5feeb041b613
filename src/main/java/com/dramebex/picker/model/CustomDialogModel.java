/*
 * Settings for a custom dialog: title and detail text, labels for an OK and a cancel button, an
 * optional OK-button link, and flags for HTML text and cancel behaviour. The empty constructor
 * plus setters fill it. Unset strings stay null, while the boolean flags start from their
 * initializers.
 */
package com.dramebex.picker.model;

public class CustomDialogModel
{
    private String txtTitle;
    private String txtDetail;
    /**
     * Starts true; only an explicit setTextHtml(false) turns it off.
     */
    private boolean textHtml = true;
    private String txtOkButton;
    private String txtCancelButton;
    private String okButtonLink;
    /**
     * Both cancel flags start true and are independent; nothing in this class ties one to the
     * other.
     */
    private boolean cancelable = true;
    private boolean cancelActive = true;
    /**
     * Starts false, unlike the other three flags, so the link behaviour must be switched on
     * explicitly.
     */
    private boolean okButtonIntentLink = false;

    public CustomDialogModel()
    {
    }

    public String getOkButtonLink()
    {
        return okButtonLink;
    }

    public String getTxtCancelButton()
    {
        return txtCancelButton;
    }

    public String getTxtDetail()
    {
        return txtDetail;
    }

    public String getTxtOkButton()
    {
        return txtOkButton;
    }

    public String getTxtTitle()
    {
        return txtTitle;
    }

    public boolean isCancelActive()
    {
        return cancelActive;
    }

    public boolean isCancelable()
    {
        return cancelable;
    }

    public boolean isOkButtonIntentLink()
    {
        return okButtonIntentLink;
    }

    public boolean isTextHtml()
    {
        return textHtml;
    }

    public void setCancelActive(boolean cancelActive)
    {
        this.cancelActive = cancelActive;
    }

    public void setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
    }

    public void setOkButtonIntentLink(boolean okButtonIntentLink)
    {
        this.okButtonIntentLink = okButtonIntentLink;
    }

    public void setOkButtonLink(String okButtonLink)
    {
        this.okButtonLink = okButtonLink;
    }

    public void setTextHtml(boolean textHtml)
    {
        this.textHtml = textHtml;
    }

    public void setTxtCancelButton(String txtCancelButton)
    {
        this.txtCancelButton = txtCancelButton;
    }

    public void setTxtDetail(String txtDetail)
    {
        this.txtDetail = txtDetail;
    }

    public void setTxtOkButton(String txtOkButton)
    {
        this.txtOkButton = txtOkButton;
    }

    public void setTxtTitle(String txtTitle)
    {
        this.txtTitle = txtTitle;
    }
}
