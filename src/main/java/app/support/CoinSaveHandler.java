package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CoinSaveHandler implements OnSuccessListener {
    public final Object callback;
    public final int kind;
    public final Object context;
    public final Object data;

    public CoinSaveHandler(Object data, Object context, Object callback, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object p1) {
        switch(kind) {
            case 0: {
                String userId = (String) data;
                Context context = (Context) this.context;
                CoinCallback callback = (CoinCallback) this.callback;
                callback.onCoinsUpdated(new CoinModel(userId, Integer.valueOf(PreferencesHelper.getCoinCount(context))));
                return;
            }
            default: {
                Context context = (Context) this.context;
                CoinModel coin = (CoinModel) data;
                CoinCallback callback = (CoinCallback) this.callback;
                PreferencesHelper.setCoinCount(context, coin.getCoinCount());
                callback.onCoinsLoaded(coin);
            }
        }
    }

    public CoinSaveHandler(Context context, CoinModel coin, CoinCallback callback) {
        this.kind = 1;
        this.context = context;
        this.data = coin;
        this.callback = callback;
    }
}
