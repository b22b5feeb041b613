// Stand-in for Play Billing's Purchase: a bought SKU. Only BillingClient.addBoughtPurchase, a
// test's own call, makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final ArrayList<String> skus;
    private final int quantity;
    private final long purchaseTime;
    private final String purchaseToken;

    Purchase(String sku, int quantity, long purchaseTime, String purchaseToken) {
        this.skus = new ArrayList<>(Collections.singletonList(sku));
        this.quantity = quantity;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }

    public int getQuantity() {
        return quantity;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Always PURCHASED in this stub; the library's getPurchaseState() can also report PENDING or
     * UNSPECIFIED_STATE.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
