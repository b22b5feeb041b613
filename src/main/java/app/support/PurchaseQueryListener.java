/*
 * Handles the startup query of owned in-app purchases for a BillingManager. Each purchase in
 * PURCHASED state is consumed through the same path used for live purchase updates.
 */
package app.support;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class PurchaseQueryListener implements PurchasesResponseListener {
    public final BillingManager manager;

    public PurchaseQueryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // 0 is the billing OK response code.
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                // Consuming here also grants the reward, so a purchase that was paid for but never
                // consumed is rewarded on a later successful connection.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {                    //1-ödeme alındı
                    manager.consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            billingResult.getResponseCode();
        }
    }
}
