/*
 * The four operations the purchase page's fragments call on their host activity: starting a
 * purchase, showing or hiding progress, and swapping fragments with or without the back stack.
 */
package contract;

import androidx.fragment.app.Fragment;

/**
 * What the purchase page asks of PurchaseActivity.
 */
public interface PurchaseActivityView {

    void startPurchase();

    void showProgress();

    void hideProgress();

    void showFragment(Fragment fragment, boolean addToBackStack);
}
