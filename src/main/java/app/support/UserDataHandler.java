package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

public final class UserDataHandler implements OnSuccessListener {
    public final Object repository;
    public final Object context;
    public final Object userId;
    public final Object callback;

    @Override
    public void onSuccess(Object p1) {
        DataRepository repository = (DataRepository) this.repository;
        Context context = (Context) this.context;
        String userId = (String) this.userId;
        CoinCallback callback = (CoinCallback) this.callback;
        DocumentSnapshot snapshot = (DocumentSnapshot) p1;
        CoinModel coin = snapshot.toObject(CoinModel.class);
        if (coin == null) {
            FirebaseUser user = repository.auth.getCurrentUser();
            if (user != null) {
                repository.createUser(context, userId, callback);
            } else {
                repository.signInAndSaveCoins(context, userId, null, callback);
            }
        } else {
            if (coin.getCoinCount() != null) {
                PreferencesHelper.setCoinCount(context, coin.getCoinCount());
            }

            callback.onCoinsLoaded(coin);
        }

    }

    public UserDataHandler(Object repository, Object context, Object userId, Object callback) {
        this.repository = repository;
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }
}
