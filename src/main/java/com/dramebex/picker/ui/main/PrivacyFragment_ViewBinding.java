package com.dramebex.picker.ui.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dramebex.picker.R;

import k2.b_2;
import k2.c_2;

public class PrivacyFragment_ViewBinding implements Unbinder {
    public PrivacyFragment_ViewBinding(final PrivacyFragment target, View source) {
        target.privacyWebView = c_2.a(c_2.b(source, R.id.privacy_webview, "field 'privacyWebView'"), R.id.privacy_webview, "field 'privacyWebView'", WebView.class);
        View view = c_2.b(source, R.id.privacy_imb_close, "method 'onDismissClicked'");
        closeView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onDismissClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

    }
    public View closeView;
}
