/*
 * Data for one coin package: coin count, discount as an int and as a percentage string, regular
 * and discounted price strings, a title, and a Play Billing SkuDetails object. Prices are held as
 * ready-made strings, so no arithmetic happens here.
 */
package com.dramebex.picker.model;

import com.android.billingclient.api.SkuDetails;

public class PurchaseModel
{
    private int coinCount;
    /**
     * discount and discountPercentage are set separately; nothing here derives one from the other.
     */
    private int discount;
    private String price;
    private String discountedPrice;
    private String title;
    private String discountPercentage;
    /**
     * Stored by reference and null until setSkuDetails is called.
     */
    private SkuDetails skuDetails;

    public int getCoinCount()
    {
        return coinCount;
    }

    public int getDiscount()
    {
        return discount;
    }

    public String getDiscountPercentage()
    {
        return discountPercentage;
    }

    public String getDiscountedPrice()
    {
        return discountedPrice;
    }

    public String getPrice()
    {
        return price;
    }

    public SkuDetails getSkuDetails()
    {
        return skuDetails;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCoinCount(int coinCount)
    {
        this.coinCount = coinCount;
    }

    public void setDiscount(int discount)
    {
        this.discount = discount;
    }

    public void setDiscountPercentage(String discountPercentage)
    {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountedPrice(String discountedPrice)
    {
        this.discountedPrice = discountedPrice;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setSkuDetails(SkuDetails skuDetails)
    {
        this.skuDetails = skuDetails;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
