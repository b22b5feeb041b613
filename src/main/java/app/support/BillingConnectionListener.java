/*
 * Reacts to the Google Play billing connection state of a BillingManager. On a disconnect it
 * reconnects until a retry limit is reached. Once setup succeeds it starts two queries: one loads
 * product details and the other loads purchases the user already owns. It reads and changes the
 * manager's shared retryCount and billingClient, so this one listener instance serves every
 * reconnect attempt.
 */
package app.support;

import android.content.Context;

import app.handler.SkuDetailsHandler;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.dramebex.picker.R;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

public class BillingConnectionListener implements BillingClientStateListener {

    public final Context context;
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The counter lives on the manager and this class never resets it; for example, the tenth
        // disconnect raises it to 10, which stops reconnecting and shows the error dialog instead.
        manager.retryCount++;
        if (manager.retryCount < 10) {
            //Billing bağlantısını bozar.
            //Tekrar denemek için bağlantı açılır.
            manager.billingClient.startConnection(this);
        } else {
            ((PurchaseFragment) manager.callback).showErrorDialog(context.getString(R.string.purchase_message_connection_with_google_play));
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup shows the dialog only once the limit has been reached; below 10, a failed
        // setup does nothing here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //Mevcut satın almaların sorgulanması ve kullanıcıya verilerin verilmesi.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(manager.skus).setType(BillingClient.SkuType.INAPP).build();
            manager.billingClient.querySkuDetailsAsync(params, new SkuDetailsHandler(manager, context, 1));
            // Runs alongside the product query, so purchases that were paid for but not yet
            // consumed are found and consumed on every successful connection.
            manager.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchaseQueryListener(manager));
        } else if (manager.retryCount >= 10) {
            ((PurchaseFragment) manager.callback).showErrorDialog(context.getString(R.string.purchase_message_connection_with_google_play));
        }
    }
}
