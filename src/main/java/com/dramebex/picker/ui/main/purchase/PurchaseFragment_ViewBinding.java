/*
 * Assigns the purchase_rcy RecyclerView from the fragment's layout to rcyPurchase, failing at once
 * if the id is missing or is not a RecyclerView. unbind nulls it again and throws if called a
 * second time.
 */
package com.dramebex.picker.ui.main.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
    private PurchaseFragment target;

    public PurchaseFragment_ViewBinding(PurchaseFragment purchaseFragment, View view) {
        this.target = purchaseFragment;
        purchaseFragment.rcyPurchase = Utils.castView(Utils.findRequiredView(view, R.id.purchase_rcy, "field 'rcyPurchase'"), R.id.purchase_rcy, "field 'rcyPurchase'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyPurchase = null;
    }
}
