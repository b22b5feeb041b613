/*
 * An empty class with no members; an instance says nothing beyond its type.
 */
package app.support;

public class ScreenMessageEvent {
}
