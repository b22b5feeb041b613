/*
 * Holds no fields or methods; its type is its only content.
 */
package app.support;

public class RuleMessageEvent {
}
