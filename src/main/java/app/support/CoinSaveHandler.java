/*
 * Success callback for Firestore coin writes that reports coin state to a CoinCallback, with kind
 * choosing the mode. Kind 0 follows a merge update: data holds a user ID, and the callback
 * receives the locally cached coin count. Any other kind holds a CoinModel: its count is stored in
 * preferences and the model is reported as loaded.
 */
package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CoinSaveHandler implements OnSuccessListener {
    public final CoinCallback callback;
    public final int kind;
    public final Context context;
    public final Object data;

    public CoinSaveHandler(Object data, Context context, CoinCallback callback, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        switch(kind) {
            case 0: {
                String userId = (String) data;
                // The reported count comes from preferences, not from the written data, so it is
                // only as current as the last local write.
                callback.onCoinsUpdated(new CoinModel(userId, PreferencesHelper.getCoinCount(context)));
                return;
            }
            default: {
                CoinModel coin = (CoinModel) data;
                PreferencesHelper.setCoinCount(context, coin.getCoinCount());
                callback.onCoinsLoaded(coin);
            }
        }
    }

    /**
     * Kind 1 constructor, used after a new user document is written.
     */
    public CoinSaveHandler(Context context, CoinModel coin, CoinCallback callback) {
        this.kind = 1;
        this.context = context;
        this.data = coin;
        this.callback = callback;
    }
}
