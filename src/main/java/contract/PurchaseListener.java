package contract;

/**
 * The owner of a PurchaseAdapter's rows of type T; the adapter reaches it as the PurchaseFragment it is.
 */
public interface PurchaseListener<T> {
}
