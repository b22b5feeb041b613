/*
 * Starts a PurchaseActivity with a fixed PREF_ANDROID_ID, takes its PurchaseFragment from
 * R.id.container, and drives PurchaseListUpdater and PurchaseRewardGranter by hand. Product lists
 * are built from JSON through Gson and the adapter's models are read back. Purchases are fed in
 * the same way, and the coin balance is read from PREF_COIN_COUNT.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dramebex.picker.R;
import com.dramebex.picker.model.PurchaseModel;
import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.dramebex.picker.ui.main.purchase.PurchaseAdapter;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PurchaseListUpdater's discounts and price strings; PurchaseRewardGranter's coins. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {
    private final Gson gson = new Gson();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
    private ActivityController<PurchaseActivity> controller;
    private PurchaseFragment fragment;

    @Before
    public void setUp() {
        // Written before the activity starts, so setup already sees an id.
        prefs.edit().putString("PREF_ANDROID_ID", "tmain-rules").commit();
        controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PurchaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private SkuDetails sku(String id, String price, long micros, String currency) {
        return gson.fromJson("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"" + currency + "\"}", SkuDetails.class);
    }

    private List<PurchaseModel> list(SkuDetails... skus) {
        // run is called on the test thread, and the adapter's models are read as soon as it
        // returns.
        new PurchaseListUpdater(fragment, new ArrayList<>(Arrays.asList(skus))).run();
        return ((PurchaseAdapter) fragment.rcyPurchase.getAdapter()).models;
    }

    private static void assertRow(PurchaseModel row, int coins, String shown, Integer discount, String before) {
        assertEquals(coins, row.getCoinCount());
        assertEquals(shown, row.getDiscountedPrice());
        assertEquals(discount == null ? null : String.valueOf(discount), row.getDiscountPercentage());
        assertEquals(before, row.getPrice());
    }

    @Test
    public void discountsAgainstThePriceOfOneCoin() {
        // Rows come out sorted by coin count whatever the input order, and the one-coin row gets
        // no discount. Three coins at the one-coin price cost 3.00 against 2.49, so (3.00 - 2.49)
        // / 3.00 = 17%. Five coins cost 5.00 against 4.00, so 20%.
        List<PurchaseModel> digitsFirst = list(sku("5_giveaway", "4,00\u00A0€", 4000000, "EUR"),
                sku("1_giveaway", "1,00\u00A0€", 1000000, "EUR"), sku("3_giveaway", "2,49€", 2490000, "EUR"));
        assertRow(digitsFirst.get(0), 1, "1,00\u00A0€", null, null);
        // The former price follows the layout of the shown price, with the currency code in place
        // of the symbol and a point as the separator. "2,49€" has no space, so it gives "3.00EUR";
        // the no-break space in the 4,00 price gives "5.00 EUR".
        assertRow(digitsFirst.get(1), 3, "2,49€", 17, "3.00EUR");
        assertRow(digitsFirst.get(2), 5, "4,00\u00A0€", 20, "5.00 EUR");

        List<PurchaseModel> currencyFirst = list(sku("1_giveaway", "$1.00", 1000000, "USD"),
                sku("3_giveaway", "$2.70", 2700000, "USD"), sku("5_giveaway", "US$\u00A05.50", 5500000, "USD"));
        // When the currency comes first, the code comes first: "$2.70" gives "USD3.00", a 10%
        // discount on 3.00.
        assertRow(currencyFirst.get(1), 3, "$2.70", 10, "USD3.00");
        // At 5.50 the five-coin row costs more than five one-coin purchases at 5.00, so it shows
        // neither a discount nor a former price.
        assertRow(currencyFirst.get(2), 5, "US$\u00A05.50", null, null);
        List<PurchaseModel> spaced = list(sku("1_giveaway", "$1.00", 1000000, "USD"), sku("5_giveaway", "US$\u00A04.50", 4500000, "USD"));
        // At 4.50 the five-coin row is 10% off, and the space after US$ gives "USD 5.00".
        assertRow(spaced.get(1), 5, "US$\u00A04.50", 10, "USD 5.00");
    }

    private void grant(String sku, int quantity, long time) {
        Purchase purchase = gson.fromJson("{\"skus\":[\"" + sku + "\"],\"quantity\":" + quantity
                + ",\"purchaseTime\":" + time + ",\"purchaseToken\":\"tmain-" + time + "\"}", Purchase.class);
        new PurchaseRewardGranter(fragment, purchase).run();
        // Idling the main looper lets any work the granter posted finish before the balance is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coinsOncePerPurchaseTimeTimesTheQuantity() {
        prefs.edit().putInt("PREF_COIN_COUNT", 2).commit();
        // 2 + 5 coins × quantity 2 = 12.
        grant("5_giveaway", 2, 1000L);
        assertEquals(12, prefs.getInt("PREF_COIN_COUNT", 0));
        grant("5_giveaway", 2, 1000L);
        // The same purchaseTime 1000 adds nothing again, even for another product, because grants
        // are keyed by their time.
        grant("1_giveaway", 4, 1000L);
        assertEquals(12, prefs.getInt("PREF_COIN_COUNT", 0));
        grant("1_giveaway", 4, 1001L);
        // New time 1001: 12 + 1 × 4 = 16; the next grant gives 16 + 3 × 3 = 25.
        assertEquals(16, prefs.getInt("PREF_COIN_COUNT", 0));
        grant("3_giveaway", 3, 1002L);
        assertEquals(25, prefs.getInt("PREF_COIN_COUNT", 0));
        grant("9_giveaway", 1, 1003L);
        // 9_giveaway adds no coins.
        assertEquals(25, prefs.getInt("PREF_COIN_COUNT", 0));
    }
}
