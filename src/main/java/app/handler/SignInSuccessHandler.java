/*
 * Works as a two-step chain of success listeners. The first step starts the read and registers a
 * second handler, with the same fields, to receive its result.
 */
package app.handler;

import android.content.Context;

import app.support.DataRepository;
import com.dramebex.picker.model.CoinModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

/**
 * Adds coinCount to the coin count of users/clientId once signed in: kind 2 takes the AuthResult
 * and reads the document, kind 3 takes that document and writes the sum back.
 */
public final class SignInSuccessHandler implements OnSuccessListener {
    public final DataRepository repository;
    public final String clientId;
    public final Context context;
    public final int coinCount;
    /**
     * Selects the step: 2 starts the read, and any other value treats the result as the document
     * snapshot.
     */
    public final int kind;

    public SignInSuccessHandler(DataRepository repository, String clientId, Context context, int coinCount, int kind) {
        this.repository = repository;
        this.clientId = clientId;
        this.context = context;
        this.coinCount = coinCount;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
                // The AuthResult itself is not read; only clientId picks the document.
                repository.firestore.collection("users").document(clientId).get()
                        .addOnSuccessListener(new SignInSuccessHandler(repository, clientId, context, coinCount, 3));
                return;
            default: {
                CoinModel coin = ((DocumentSnapshot) result).toObject(CoinModel.class);
                HashMap<String, Object> data = new HashMap<>();
                // A missing document or a null count counts as 0. With 5 stored and coinCount 10
                // this writes 15; with no document it writes 10.
                data.put("coinCount", coinCount + (coin != null && coin.getCoinCount() != null ? coin.getCoinCount() : 0));
                // Merge keeps the document's other fields and creates the document when it is
                // absent.
                repository.firestore.collection("users").document(clientId).set(data, SetOptions.merge());
            }
        }
    }
}
