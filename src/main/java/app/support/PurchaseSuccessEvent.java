/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package app.support;

public class PurchaseSuccessEvent {
}
