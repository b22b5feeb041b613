package com.dramebex.picker.ui.main.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binder.ViewFinder;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
    public PurchaseFragment_ViewBinding(PurchaseFragment purchaseFragment, View view) {
        purchaseFragment.rcyPurchase = ViewFinder.castView(ViewFinder.findView(view, R.id.purchase_rcy, "field 'rcyPurchase'"), R.id.purchase_rcy, "field 'rcyPurchase'", RecyclerView.class);
    }
}
