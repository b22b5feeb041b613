/*
 * Extends the coin results with a status hook and a message hook; the default onError passes its
 * text to showMessage unchanged.
 */
package callbacks;

import app.callback.CoinCallback;

/**
 * GiveawayActivity's side of the coin results; an error is shown as a message.
 */
public interface CoinCallbacks extends CoinCallback {

    void onCoinStatus(int status);

    void showMessage(String message);

    @Override
    default void onError(String message) {
        showMessage(message);
    }
}
