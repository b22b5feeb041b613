/*
 * Binds PrivacyFragment's WebView field and connects the privacy_imb_close button to
 * onDismissClicked through a debouncing listener. A missing id makes findRequiredView throw, and
 * the button view is kept in closeView.
 */
package com.dramebex.picker.ui.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dramebex.picker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyFragment_ViewBinding implements Unbinder {
    public PrivacyFragment_ViewBinding(final PrivacyFragment target, View source) {
        target.privacyWebView = Utils.castView(Utils.findRequiredView(source, R.id.privacy_webview, "field 'privacyWebView'"), R.id.privacy_webview, "field 'privacyWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.privacy_imb_close, "method 'onDismissClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
