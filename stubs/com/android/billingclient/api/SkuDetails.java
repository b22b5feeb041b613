// Stand-in for Play Billing's SkuDetails: one SKU of the catalogue with its price, read by Gson
// from the catalogue data file.
package com.android.billingclient.api;

import com.google.gson.annotations.SerializedName;

public class SkuDetails {
    @SerializedName("productId")
    private String sku;
    @SerializedName("type")
    String type;
    @SerializedName("price")
    private String price;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
