/*
 * Holds one shared, stateless comparator that orders SkuDetails by their price in micros.
 */
package app.comparators;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public class SkuComparators {
    /**
     * Cheapest first, so the first SKU of a sorted list gives the price of one coin.
     */
    public static final Comparator<SkuDetails> SKU_ORDER = new Comparator<SkuDetails>() {
        @Override
        public int compare(SkuDetails first, SkuDetails second) {
            // Long.compare is used instead of subtraction, so there is no overflow; for example
            // 990000 micros sorts before 4990000.
            return Long.compare(first.getPriceAmountMicros(), second.getPriceAmountMicros());
        }
    };
}
