/*
 * Looks up the title, raw price and price TextViews and the rlPrice container in a cell_purchase
 * row and assigns them to the PurchaseHolder. unbind nulls them again. Each lookup uses
 * findRequiredView, so a missing id fails when the holder is built, not later as a null field in
 * onBindViewHolder. castView also checks that the three text fields really are TextViews.
 */
package com.dramebex.picker.ui.main.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseAdapter$PurchaseHolder_ViewBinding implements Unbinder {
    private PurchaseAdapter.PurchaseHolder target;

    public PurchaseAdapter$PurchaseHolder_ViewBinding(PurchaseAdapter.PurchaseHolder purchaseHolder, View view) {
        this.target = purchaseHolder;
        purchaseHolder.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.cell_purchase_txt_title, "field 'txtTitle'"), R.id.cell_purchase_txt_title, "field 'txtTitle'", TextView.class);
        purchaseHolder.txtRawPrice = Utils.castView(Utils.findRequiredView(view, R.id.cell_purchase_txt_raw_price, "field 'txtRawPrice'"), R.id.cell_purchase_txt_raw_price, "field 'txtRawPrice'", TextView.class);
        purchaseHolder.txtPrice = Utils.castView(Utils.findRequiredView(view, R.id.cell_purchase_txt_price, "field 'txtPrice'"), R.id.cell_purchase_txt_price, "field 'txtPrice'", TextView.class);
        // Kept as a plain View because the adapter only toggles its visibility.
        purchaseHolder.rlPrice = Utils.findRequiredView(view, R.id.cell_purchase_rl_price, "field 'rlPrice'");
    }

    @Override
    public void unbind() {
        PurchaseAdapter.PurchaseHolder target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtRawPrice = null;
        target.txtPrice = null;
        target.rlPrice = null;
    }
}
