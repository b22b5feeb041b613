/*
 * Owns the Play BillingClient for one purchase screen. The constructor builds the client with this
 * object as its purchase listener and connects straight away, handing control to
 * BillingConnectionListener. Every purchase reported as PURCHASED goes through consumePurchase,
 * whether it comes from a live update or from the startup query. consumePurchase consumes the
 * purchase so it can be bought again, and grants the reward on the activity's UI thread. The
 * callback is cast to PurchaseFragment, so it must be one.
 */
package app.support;

import android.content.Context;

import app.callback.PurchaseCallback;
import app.purchase.PurchaseRewardGranter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;
import ui.result.listeners.Callbacks;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Counts disconnects across reconnect attempts; BillingConnectionListener reads and increments
     * it.
     */
    public int retryCount = 0;
    public BillingClient billingClient;
    /**
     * Product IDs sent in the product-details query once setup succeeds.
     */
    public ArrayList<String> skus;
    public PurchaseCallback callback;

    public BillingManager(Context context, ArrayList<String> skuList, PurchaseCallback callback) {
        this.skus = skuList;
        this.callback = callback;

        this.billingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // The connection starts inside the constructor, so skus and callback must already be
        // assigned above this line, because the connection listener reads them from this manager.
        this.billingClient.startConnection(new BillingConnectionListener(this, context));
    }

    public final void consumePurchase(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Consumption is asynchronous, and the reward below is granted without waiting for its
        // result.
        billingClient.consumeAsync(params, Callbacks.onConsumed);
        if (callback != null) {
            PurchaseFragment fragment = (PurchaseFragment) callback;

            // Posted with runOnUiThread so the granter always runs on the fragment activity's main
            // thread.
            fragment.activity.runOnUiThread(new PurchaseRewardGranter(fragment, purchase));
        }
    }

    /*Satın almalarda güncelleme olduğunda veya yeni satın aldığında dönen liste işlenir.*/
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {                //Satın almanın sonucuna bakılır(başarılı)
            for (Purchase purchase : purchases) {
                // Purchases in any other state, such as pending, are neither consumed nor rewarded
                // here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {                    //1-ödeme alındı
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            billingResult.getResponseCode();
        }
    }
}
