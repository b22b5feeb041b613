/*
 * Shows a web page in a bottom-sheet-themed dialog fragment. onCreateView inflates and binds the
 * layout. onActivityCreated then picks the URL from the KEY_URL argument, or a fixed default when
 * it is missing or empty, and hands it to loadPrivacyPage. With no connection, that method shows a
 * message and dismisses instead of loading. onCreateDialog gives the window a layered background,
 * and the close button dismisses the dialog.
 */
package com.dramebex.picker.ui.main;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramebex.picker.R;

import app.support.DisplayUtils;

import util.PermissionUtils;

public class PrivacyFragment extends BaseFragment {
    @BindView(R.id.privacy_webview)
    public WebView privacyWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privacy, container, false);
        // Binding goes through PrivacyFragment_ViewBinding, which also wires the close button to
        // onDismissClicked.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick
    public void onDismissClicked() {
        // Allowing state loss lets the dismiss go ahead even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so privacyWebView is already bound when the page loads.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("KEY_URL"))) {
            loadPrivacyPage(getArguments().getString("KEY_URL"));
        } else {
            loadPrivacyPage("https://google.com/");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The first layer is a GradientDrawable with no color. The white layer is inset from the
        // top by the full display height, e.g. 2340 px, so white only starts below that line.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int windowHeight = metrics.heightPixels;
            GradientDrawable dim = new GradientDrawable();
            GradientDrawable bck = new GradientDrawable();
            bck.setShape(GradientDrawable.RECTANGLE);
            bck.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            Drawable[] layers = {dim, bck};
            LayerDrawable winBck = new LayerDrawable(layers);
            winBck.setLayerInsetTop(1, windowHeight);
            window.setBackgroundDrawable(winBck);
        }
        return dialog;
    }

    @Override
    public int getTheme() {
        // Makes the dialog use the bottom sheet dialog style.
        return R.style.MyBottomSheetDialogTheme;
    }

    /**
     * Checks connectivity with the context field from BaseFragment. It enables JavaScript and DOM
     * storage, fits wide pages to the view width, and clears the cache, including disk files,
     * before loading.
     */
    public final void loadPrivacyPage(String url) {
        if (DisplayUtils.isInternetAvailable(context)) {
            privacyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            privacyWebView.getSettings().setLoadWithOverviewMode(true);
            privacyWebView.getSettings().setUseWideViewPort(true);
            privacyWebView.getSettings().setDomStorageEnabled(true);
            privacyWebView.getSettings().setJavaScriptEnabled(true);
            privacyWebView.clearCache(true);
            privacyWebView.getSettings().setLoadsImagesAutomatically(true);
            privacyWebView.getSettings().setAllowContentAccess(true);
            // A plain WebViewClient keeps navigations inside this WebView instead of handing them
            // to another app.
            privacyWebView.setWebViewClient(new WebViewClient() {
            });
            privacyWebView.loadUrl(url);
        } else {
            PermissionUtils.showMessage(context, getString(R.string.message_check_internet_connection));
            dismissAllowingStateLoss();
        }
    }
}
