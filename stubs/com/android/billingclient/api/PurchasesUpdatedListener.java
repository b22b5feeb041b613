// Stand-in for Play Billing's PurchasesUpdatedListener: told of a billing flow's outcome and of
// new purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
