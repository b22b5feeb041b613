/*
 * Maps CoinCallback's three results onto PurchaseActivity-side methods through default methods. A
 * loaded coin model is treated as a selection, an updated one as a finished purchase, and an error
 * text goes straight to showMessage. An implementer therefore writes only onCountSelected,
 * onCoinSelected, onPurchaseSuccess and showMessage.
 */
package contract;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;

/**
 * PurchaseActivity's side of the coin results: a stored count ends the purchase and an error is
 * shown as a message.
 */
public interface PurchaseActivityCallbacks extends CoinCallback {

    void onCountSelected(int count);

    void onCoinSelected(CoinModel coinModel);

    void onPurchaseSuccess(CoinModel coinModel);

    void showMessage(String message);

    @Override
    default void onCoinsLoaded(CoinModel coinModel) {
        onCoinSelected(coinModel);
    }

    @Override
    default void onCoinsUpdated(CoinModel coinModel) {
        onPurchaseSuccess(coinModel);
    }

    @Override
    default void onError(String message) {
        showMessage(message);
    }
}
