/*
 * Binds the progress view of a PurchaseActivity: the constructor looks up R.id.progress in the
 * given view and stores it on the activity. unbind nulls it again and throws IllegalStateException
 * if called a second time.
 */
package com.dramebex.picker.ui.main.purchase;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    private PurchaseActivity target;

    public PurchaseActivity_ViewBinding(PurchaseActivity purchaseActivity, View view) {
        this.target = purchaseActivity;
        purchaseActivity.progress = Utils.findRequiredView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        PurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
    }
}
