package app.callback;

/**
 * The screen a BillingManager reports to; the billing classes reach it as the PurchaseFragment it is.
 */
public interface PurchaseCallback {
}
