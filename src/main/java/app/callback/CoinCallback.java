/*
 * Declares three result hooks: loaded, updated and error. The error hook gets a text message
 * instead of a model.
 */
package app.callback;

import com.dramebex.picker.model.CoinModel;

/**
 * What DataRepository hands back once it has read, created or written the user's coin document.
 */
public interface CoinCallback {

    void onCoinsLoaded(CoinModel coinModel);

    void onCoinsUpdated(CoinModel coinModel);

    void onError(String message);
}
