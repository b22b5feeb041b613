/*
 * Receives the SKU list from the billing library and passes it, wrapped in a PurchaseListUpdater,
 * to the purchase screen of its BillingManager.
 */
package app.handler;

import android.content.Context;

import app.purchase.PurchaseListUpdater;
import app.support.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

import java.util.List;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final Context context;
    public final int kind;

    public SkuDetailsHandler(BillingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    // The store's SKU list is handed to the purchase list on the UI thread.
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query, a null list or no registered screen drops the response without any
        // report.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && manager.callback != null) {
            // The callback must be a PurchaseFragment; any other PurchaseCallback would throw
            // ClassCastException here.
            PurchaseFragment fragment = (PurchaseFragment) manager.callback;
            // Without an activity there is no UI thread to post to, so the list is skipped.
            if (fragment.activity != null) {
                fragment.activity.runOnUiThread(new PurchaseListUpdater(fragment, skuDetailsList));
            }
        }
    }
}
