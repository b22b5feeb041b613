package contract;

import app.callback.PurchaseCallback;

/**
 * PurchaseFragment as its BillingManager sees it.
 */
public interface PurchaseFragmentView extends PurchaseCallback {
}
