package com.dramebex.picker.ui.main.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import binder.ViewClickListener;
import binder.ViewFinder;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class PurchaseAdapter$FooterHolder_ViewBinding implements Unbinder {
    public View privacyView;
    public View sksView;

    public PurchaseAdapter$FooterHolder_ViewBinding(final PurchaseAdapter.FooterHolder footerHolder, View view) {
        View viewPrivacy = ViewFinder.findView(view, R.id.cell_purchase_footer_btn_privacy, "field 'btnPrivacy' and method 'onPrivacyClicked'");
        footerHolder.btnPrivacy = ViewFinder.castView(viewPrivacy, R.id.cell_purchase_footer_btn_privacy, "field 'btnPrivacy'", Button.class);
        privacyView = viewPrivacy;
        viewPrivacy.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                footerHolder.onPrivacyClicked();
            }
        });
        View viewSks = ViewFinder.findView(view, R.id.cell_purchase_footer_btn_sks, "field 'btnSks' and method 'onSKSClicked'");
        footerHolder.btnSks = ViewFinder.castView(viewSks, R.id.cell_purchase_footer_btn_sks, "field 'btnSks'", Button.class);
        sksView = viewSks;
        viewSks.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                footerHolder.onSKSClicked();
            }
        });
        footerHolder.txtDot = ViewFinder.castView(ViewFinder.findView(view, R.id.textView2, "field 'txtDot'"), R.id.textView2, "field 'txtDot'", TextView.class);
    }
}
