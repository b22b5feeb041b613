/*
 * Credits coins for a completed purchase once. When run, it compares the purchase time with the
 * last one stored in shared preferences and, if they differ, stores the new time. Then, for each
 * known SKU in the purchase, it adds coins locally, refreshes the fragment's coin display, sends
 * the coins through DataRepository and logs the purchase. Coins per SKU are 1, 3 or 5 times the
 * purchase quantity.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

import app.support.DataRepository;
import app.support.PreferencesHelper;

public class PurchaseRewardGranter implements Runnable {
    public final PurchaseFragment fragment;
    public final Purchase purchase;

    public PurchaseRewardGranter(PurchaseFragment fragment, Purchase purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }


    @Override
    public void run() {
        long latestPurchase = fragment.context.getSharedPreferences("PREFERENCES_SETTINGS", 0).getLong("PREF_LATEST_PURCHASE_TIME", 0);
        // Matching is by purchase time alone: any purchase whose time equals the stored value
        // grants nothing.
        if (latestPurchase != purchase.getPurchaseTime()) {
            PreferencesHelper.setFirstCoinCountSaved(fragment.context, true);
            Context context = this.fragment.context;
            long purchaseTime = purchase.getPurchaseTime();
            // The time is saved before any coins are added, so a repeated run for the same
            // purchase finds it already recorded.
            SharedPreferences.Editor editor = context.getSharedPreferences("PREFERENCES_SETTINGS", 0).edit();
            editor.putLong("PREF_LATEST_PURCHASE_TIME", purchaseTime).apply();
            editor.commit();
            for (int i = 0; i < purchase.getSkus().size(); i++) {
                // Each SKU in the purchase is handled on its own, and unknown ids grant nothing.
                // Example: SKU 3_giveaway with quantity 2 adds 6 coins.
                switch (purchase.getSkus().get(i)) {
                    case "1_giveaway":
                        PreferencesHelper.addCoinCount(fragment.context, 1 * purchase.getQuantity());
                        fragment.refreshCoinCount();
                        DataRepository.instance.signInAndAddCoins(fragment.context, purchase.getSkus().get(i), 1 * purchase.getQuantity());
                        PurchaseFragment.logPurchase(fragment, 1 * purchase.getQuantity());
                        break;

                    case "3_giveaway":
                        PreferencesHelper.addCoinCount(fragment.context, 3 * purchase.getQuantity());
                        fragment.refreshCoinCount();
                        DataRepository.instance.signInAndAddCoins(fragment.context, purchase.getSkus().get(i), 3 * purchase.getQuantity());
                        PurchaseFragment.logPurchase(fragment, 3 * purchase.getQuantity());
                        break;

                    case "5_giveaway":
                        PreferencesHelper.addCoinCount(fragment.context, 5 * purchase.getQuantity());
                        fragment.refreshCoinCount();
                        DataRepository.instance.signInAndAddCoins(fragment.context, purchase.getSkus().get(i), 5 * purchase.getQuantity());
                        PurchaseFragment.logPurchase(fragment, 5 * purchase.getQuantity());
                        break;
                }
            }
        }
    }
}
