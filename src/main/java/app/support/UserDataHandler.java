/*
 * Handles a fetched user document. If the document exists, it caches the coin count and reports
 * the model as loaded. If not, it creates the user, signing in anonymously first when no user is
 * current. On that sign-in path, the null map passed to signInAndSaveCoins makes
 * FirestoreResultHandler create the user rather than save coins.
 */
package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.dramebex.picker.model.CoinModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

public final class UserDataHandler implements OnSuccessListener {
    public final DataRepository repository;
    public final Context context;
    public final String userId;
    public final CoinCallback callback;

    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot snapshot = (DocumentSnapshot) result;
        CoinModel coin = snapshot.toObject(CoinModel.class);
        if (coin == null) {
            // Uses the current Auth user only to choose between writing the document directly and
            // signing in first.
            FirebaseUser user = repository.auth.getCurrentUser();
            if (user != null) {
                repository.createUser(context, userId, callback);
            } else {
                repository.signInAndSaveCoins(context, userId, null, callback);
            }
        } else {
            // getCoinCount can be null, for example when the document has no such field; the cache
            // then stays unchanged, but the model is still reported.
            if (coin.getCoinCount() != null) {
                PreferencesHelper.setCoinCount(context, coin.getCoinCount());
            }

            callback.onCoinsLoaded(coin);
        }

    }

    public UserDataHandler(DataRepository repository, Context context, String userId, CoinCallback callback) {
        this.repository = repository;
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }
}
