// Stand-in for Play Billing's BillingClient. There is no Play Store here and it answers unpaid:
// the catalogue (billing-catalogue.json, or the file the system property
// "stubs.billing.catalogue" names) gives the SKUs and prices, nothing is owned, and a billing flow
// ends with USER_CANCELED. Only a test's own call to addBoughtPurchase() makes a bought purchase,
// which reaches the PurchasesUpdatedListener of each connected client and stays owned until
// consumed. Listeners run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<BillingClient> connected = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static List<SkuDetails> catalogue;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is dropped in this stub; the library's builder keeps it, and its build()
        // rejects a null one.
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            // Does nothing in this stub, whereas the library's build() throws
            // IllegalArgumentException unless this was called.
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here; the library's build() throws
            // IllegalArgumentException for one.
            return new BillingClient(listener);
        }
    }

    /** A test's own call: the user bought the SKU; each connected client hears of it. */
    public static void addBoughtPurchase(String sku, int quantity, long purchaseTime, String purchaseToken) {
        final Purchase purchase = new Purchase(sku, quantity, purchaseTime, purchaseToken);
        final List<BillingClient> clients;
        synchronized (BillingClient.class) {
            owned.add(purchase);
            clients = new ArrayList<>(connected);
        }
        for (final BillingClient client : clients) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            new ArrayList<>(Collections.singletonList(purchase)));
                }
            });
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        synchronized (BillingClient.class) {
            if (!connected.contains(this)) connected.add(this);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        synchronized (BillingClient.class) {
            connected.remove(this);
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue()) {
            if (details.type.equals(params.getType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(SkuType.INAPP.equals(skuType) ? owned : Collections.<Purchase>emptyList());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult canceled = new BillingResult(BillingResponseCode.USER_CANCELED);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(canceled, null);
            }
        });
        // The library returns OK once the purchase screen launches and reports the outcome to the
        // listener later; this stub both returns and posts the canceled result.
        return canceled;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (int i = 0; i < owned.size() && !removed; i++) {
                if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    owned.remove(i);
                    removed = true;
                }
            }
        }
        final BillingResult result = new BillingResult(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }

    private static synchronized List<SkuDetails> catalogue() {
        if (catalogue == null) {
            String file = System.getProperty("stubs.billing.catalogue");
            try (InputStream in = file != null ? new FileInputStream(file)
                    : BillingClient.class.getResourceAsStream("/billing-catalogue.json")) {
                catalogue = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<SkuDetails>>() {}.getType());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the billing catalogue", e);
            }
        }
        return catalogue;
    }
}
