package com.dramebex.picker.ui.main.purchase;

import android.view.View;

import binder.ViewFinder;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    public PurchaseActivity_ViewBinding(PurchaseActivity purchaseActivity, View view) {
        purchaseActivity.progress = ViewFinder.findView(view, R.id.progress, "field 'progress'");
    }
}
