package com.dramebex.picker.ui.main.purchase;

import android.view.View;
import android.widget.TextView;

import binder.ViewFinder;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseAdapter$PurchaseHolder_ViewBinding implements Unbinder {
    public PurchaseAdapter$PurchaseHolder_ViewBinding(PurchaseAdapter.PurchaseHolder purchaseHolder, View view) {
        purchaseHolder.txtTitle = ViewFinder.castView(ViewFinder.findView(view, R.id.cell_purchase_txt_title, "field 'txtTitle'"), R.id.cell_purchase_txt_title, "field 'txtTitle'", TextView.class);
        purchaseHolder.txtRawPrice = ViewFinder.castView(ViewFinder.findView(view, R.id.cell_purchase_txt_raw_price, "field 'txtRawPrice'"), R.id.cell_purchase_txt_raw_price, "field 'txtRawPrice'", TextView.class);
        purchaseHolder.txtPrice = ViewFinder.castView(ViewFinder.findView(view, R.id.cell_purchase_txt_price, "field 'txtPrice'"), R.id.cell_purchase_txt_price, "field 'txtPrice'", TextView.class);
        purchaseHolder.rlPrice = ViewFinder.findView(view, R.id.cell_purchase_rl_price, "field 'rlPrice'");
    }
}
