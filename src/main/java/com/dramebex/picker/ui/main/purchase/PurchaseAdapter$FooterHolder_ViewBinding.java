/*
 * Wires up a PurchaseAdapter footer row. The constructor finds the privacy and SKS buttons and the
 * textView2 label, assigns them to the holder, and attaches click listeners that call
 * onPrivacyClicked and onSKSClicked. The two clickable views are kept in fields so unbind can
 * detach their listeners later. unbind works once: target is cleared on the first call, so a
 * second call throws IllegalStateException.
 */
package com.dramebex.picker.ui.main.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseAdapter$FooterHolder_ViewBinding implements Unbinder {
    public View privacyView;
    public View sksView;
    private PurchaseAdapter.FooterHolder target;

    public PurchaseAdapter$FooterHolder_ViewBinding(final PurchaseAdapter.FooterHolder footerHolder, View view) {
        this.target = footerHolder;
        View viewPrivacy = Utils.findRequiredView(view, R.id.cell_purchase_footer_btn_privacy, "field 'btnPrivacy' and method 'onPrivacyClicked'");
        footerHolder.btnPrivacy = Utils.castView(viewPrivacy, R.id.cell_purchase_footer_btn_privacy, "field 'btnPrivacy'", Button.class);
        privacyView = viewPrivacy;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap opens one dialog instead of two.
        viewPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                footerHolder.onPrivacyClicked();
            }
        });
        View viewSks = Utils.findRequiredView(view, R.id.cell_purchase_footer_btn_sks, "field 'btnSks' and method 'onSKSClicked'");
        footerHolder.btnSks = Utils.castView(viewSks, R.id.cell_purchase_footer_btn_sks, "field 'btnSks'", Button.class);
        sksView = viewSks;
        viewSks.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                footerHolder.onSKSClicked();
            }
        });
        // findRequiredView throws if textView2 is missing from the footer layout, so a built
        // holder never has a null txtDot.
        footerHolder.txtDot = Utils.castView(Utils.findRequiredView(view, R.id.textView2, "field 'txtDot'"), R.id.textView2, "field 'txtDot'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseAdapter.FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPrivacy = null;
        target.btnSks = null;
        target.txtDot = null;

        // Removes the listeners before dropping the references, so the buttons no longer call into
        // the holder after unbinding.
        privacyView.setOnClickListener(null);
        privacyView = null;
        sksView.setOnClickListener(null);
        sksView = null;
    }
}
