/*
 * An empty class: an instance carries no data beyond its own type.
 */
package app.support;

public class PurchaseFinishedEvent {
}
