/*
 * Lets an implementer write only the three screen methods, because the CoinCallback results reach
 * them through these defaults, which can still be overridden.
 */
package listeners;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;

/**
 * MainActivity's side of the coin results: a loaded account offers the free coin, an update is
 * reported as a success and an error is shown.
 */
public interface CoinListener extends CoinCallback {

    void showFreeCoinDialog(CoinModel coinModel);

    void onPurchaseSuccess(CoinModel coinModel);

    void showErrorMessage(String errorMessage);

    @Override
    default void onCoinsLoaded(CoinModel coinModel) {
        // Every load offers the free coin, and nothing in the model is checked here.
        showFreeCoinDialog(coinModel);
    }

    @Override
    default void onCoinsUpdated(CoinModel coinModel) {
        onPurchaseSuccess(coinModel);
    }

    @Override
    default void onError(String message) {
        showErrorMessage(message);
    }
}
