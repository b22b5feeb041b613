/*
 * Opens PurchaseActivity, builds a footer row straight from the purchase list's adapter, and
 * checks that its privacy button adds a PrivacyFragment whose WebView loads the expected page.
 */
package com.dramebex.picker.ui.main;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.R;
import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.dramebex.picker.ui.main.purchase.PurchaseAdapter;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The purchase list's privacy link shows its page in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFragmentTest {

    @Test
    public void privacyPageShowsItsUrl() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseFragment purchase = (PurchaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = purchase.rcyPurchase;
        // 1003 is the footer view type, as rowTypes in PurchaseFragmentTest shows; the holder is
        // never attached to the list, so only its click handling is exercised.
        PurchaseAdapter.FooterHolder footer = (PurchaseAdapter.FooterHolder) list.getAdapter().createViewHolder(list, 1003);

        footer.btnPrivacy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyFragment privacy = null;
        // The loop keeps the last child fragment, and a child that is not a PrivacyFragment would
        // fail the cast.
        for (Fragment fragment : purchase.getChildFragmentManager().getFragments()) {
            privacy = (PrivacyFragment) fragment;
        }
        // The shadow records the URL given to loadUrl, so no network is touched.
        assertEquals("https://google.com/", shadowOf(privacy.privacyWebView).getLastLoadedUrl());
        controller.destroy();
    }
}
