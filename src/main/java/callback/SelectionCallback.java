package callback;

/**
 * Listener of SelectionAdapter: the SelectionFragment that shows the list.
 */
public interface SelectionCallback {
}
