/*
 * Builds the purchase screen's list when run, and only while the fragment is attached. It sorts
 * the given SKU details in place, derives each package's title, coin count and discount against
 * the first SKU's unit price, wraps each in a PurchaseModel, and installs a new adapter on the
 * fragment's RecyclerView. Android views may only be changed on the main thread, so it must run
 * there.
 */
package app.purchase;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.dramebex.picker.R;
import com.dramebex.picker.model.PurchaseModel;
import com.dramebex.picker.ui.main.purchase.PurchaseAdapter;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.comparators.SkuComparators;

public class PurchaseListUpdater implements Runnable {
    public final PurchaseFragment fragment;
    public final List<SkuDetails> skuDetailsList;

    public PurchaseListUpdater(PurchaseFragment fragment, List<SkuDetails> skuDetailsList) {
        this.fragment = fragment;
        this.skuDetailsList = skuDetailsList;
    }


    @Override
    public void run() {
        // Skips all work once the fragment is detached, since getString and the fragment's views
        // need an attached fragment.
        if (fragment.isAdded()) {
            ArrayList<PurchaseModel> purchaseModelArrayList = new ArrayList<>();

            Collections.sort(skuDetailsList, SkuComparators.SKU_ORDER);

            // The first SKU after sorting gives the reference price of a single coin
            long baseItemPrice = 0;
            // An empty list leaves the base price at zero, which skips every discount calculation
            // and yields an empty adapter.
            if (skuDetailsList.size() > 0) {
                baseItemPrice = skuDetailsList.get(0).getPriceAmountMicros();
            }

            for (SkuDetails skuDetails : skuDetailsList) {

                // SKUs other than the three known ids get no title or coin count set here.
                PurchaseModel purchaseModel = new PurchaseModel();

                //Setting coinCount & title
                if (skuDetails.getSku().equals("1_giveaway")) {
                    purchaseModel.setTitle(fragment.getString(R.string.purchase_package_1));
                    purchaseModel.setCoinCount(1);
                } else if (skuDetails.getSku().equals("3_giveaway")) {
                    purchaseModel.setTitle(fragment.getString(R.string.purchase_package_2));
                    purchaseModel.setCoinCount(3);
                } else if (skuDetails.getSku().equals("5_giveaway")) {
                    purchaseModel.setTitle(fragment.getString(R.string.purchase_package_3));
                    purchaseModel.setCoinCount(5);
                }

                //Setting discount percentage
                purchaseModel.setDiscountedPrice(skuDetails.getPrice());
                // Example: if the 1-coin SKU costs 1,000,000 micros and the 5-coin SKU costs
                // 4,000,000, originalPrice is 5,000,000 and discount is (5,000,000 - 4,000,000) *
                // 100 / 5,000,000 = 20, shown as "20".
                if (baseItemPrice != 0) {
                    double originalPrice = baseItemPrice * purchaseModel.getCoinCount();
                    double discountedPrice = skuDetails.getPriceAmountMicros();

                    double discount = (originalPrice - discountedPrice) * 100 / originalPrice;
                    // Only positive discounts are recorded; an equal or higher bundle price leaves
                    // the discount fields and the undiscounted price unset, so only the store's
                    // price string is kept.
                    if (discount > 0) {
                        purchaseModel.setDiscountPercentage(String.valueOf(((int) discount)));
                        purchaseModel.setDiscount((int) discount);

                        if (purchaseModel.getDiscountedPrice() != null && purchaseModel.getDiscountedPrice().length() > 0) {
                            // Mirrors the layout of the store's formatted price: a leading digit
                            // means the amount comes first and the currency code after, otherwise
                            // the code leads; a non-breaking space in the store string adds a
                            // space between them. Example: 5,000,000 micros in EUR with a
                            // non-breaking space gives "5.00 EUR", micros divided by 1,000,000,
                            // decimal separator from the default locale.
                            if (Character.isDigit(purchaseModel.getDiscountedPrice().charAt(0))) {
                                purchaseModel.setPrice(String.format(purchaseModel.getDiscountedPrice().contains("\u00A0") ? "%.2f %s" : "%.2f%s", originalPrice / 1000000, skuDetails.getPriceCurrencyCode()));
                            } else {
                                purchaseModel.setPrice(String.format(purchaseModel.getDiscountedPrice().contains("\u00A0") ? "%s %.2f" : "%s%.2f", skuDetails.getPriceCurrencyCode(), originalPrice / 1000000));
                            }
                        }
                    }
                }
                purchaseModel.setSkuDetails(skuDetails);

                //Adding to the list
                purchaseModelArrayList.add(purchaseModel);
            }

            // A fresh layout manager and adapter are set on every run, replacing any list shown
            // before.
            fragment.rcyPurchase.setLayoutManager(new LinearLayoutManager(fragment.context));
            fragment.rcyPurchase.setHasFixedSize(true);

            //Passing the filled list into the adapter
            PurchaseAdapter adapter = new PurchaseAdapter(fragment.context, purchaseModelArrayList, fragment);

            fragment.rcyPurchase.setAdapter(adapter);
        }
    }
}
