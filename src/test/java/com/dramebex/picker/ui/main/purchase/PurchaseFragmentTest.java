/*
 * Checks PurchaseActivity's coin list and the billing flow behind it. buyCoins starts a purchase
 * from a row, reports a bought purchase through BillingClient.addBoughtPurchase, and expects the
 * coins to be added to the preference and to the Firestore user document. It also expects the
 * activity to finish and the purchase to no longer be owned. rowTypes checks the adapter's header,
 * item and footer view types without any activity.
 */
package com.dramebex.picker.ui.main.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dramebex.picker.R;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.model.PurchaseModel;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying coins, and the purchase list's rows. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyCoins() {
        String id = "tmain-buy-" + System.nanoTime();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
        prefs.edit().putString("PREF_ANDROID_ID", id).commit();
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        idle();
        PurchaseActivity activity = controller.get();
        PurchaseFragment fragment = (PurchaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // Each row shows a title, a price and a discount text; the one-coin row has no discount,
        // so its price layout is GONE.
        String[][] rows = {{"1 coin", "$0.99", ""}, {"3 coins", "$2.49", "16% off"}, {"5 coins", "$3.49", "29% off"}};
        for (int i = 0; i < rows.length; i++) {
            // Adapter positions start at 1 because position 0 is the header.
            PurchaseAdapter.PurchaseHolder row = (PurchaseAdapter.PurchaseHolder) fragment.rcyPurchase.findViewHolderForAdapterPosition(i + 1);
            assertEquals(rows[i][0], row.txtTitle.getText().toString());
            assertEquals(rows[i][1], row.txtPrice.getText().toString());
            assertEquals(rows[i][2], row.txtRawPrice.getText().toString());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.rlPrice.getVisibility());
        }

        // Position 2 is the 3 coins row; the click only starts the purchase flow, so no coins are
        // added yet and the activity stays open.
        fragment.rcyPurchase.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(0, prefs.getInt("PREF_COIN_COUNT", 0));
        assertFalse(activity.isFinishing());

        String token = "tmain-token-" + System.nanoTime();
        // A quantity of 2 for the 3_giveaway product gives 2 × 3 = 6 coins from a starting 0.
        BillingClient.addBoughtPurchase("3_giveaway", 2, System.currentTimeMillis(), token);
        idle();
        assertEquals(6, prefs.getInt("PREF_COIN_COUNT", 0));
        CoinModel stored = FirebaseFirestore.getInstance().collection("users").document(id).get().getResult().toObject(CoinModel.class);
        assertEquals(6, (int) stored.getCoinCount());
        assertTrue(activity.isFinishing());
        final List<String> owned = new ArrayList<>();
        BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).build()
                .queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
                    for (Purchase purchase : purchases) owned.add(purchase.getPurchaseToken());
                });
        idle();
        // Once the purchase is handled, the bought token is no longer among the owned in-app
        // purchases.
        assertFalse(owned.contains(token));
        controller.destroy();
    }

    @Test
    public void rowTypes() {
        // Three models give 5 rows: the header 1001, one 1002 per item, and the footer 1003.
        PurchaseAdapter three = new PurchaseAdapter(null, Arrays.asList(new PurchaseModel(), new PurchaseModel(), new PurchaseModel()), null);
        assertEquals(5, three.getItemCount());
        int[] types = {1001, 1002, 1002, 1002, 1003};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], three.getItemViewType(i));
        }
        // With no items, only the header and footer remain.
        PurchaseAdapter none = new PurchaseAdapter(null, Collections.<PurchaseModel>emptyList(), null);
        assertEquals(2, none.getItemCount());
        assertEquals(1001, none.getItemViewType(0));
        assertEquals(1003, none.getItemViewType(1));
    }
}
