/*
 * Process-wide Firebase gateway holding Firestore, Auth and a lazily created Analytics instance.
 * Coin writes enter through addCoins. It saves directly when a user is signed in; otherwise it
 * signs in anonymously first. The task listeners (CoinSaveHandler, ErrorReporter,
 * FirestoreResultHandler) call back into this same instance to finish each chain and report to a
 * CoinCallback. Failures are recorded as analytics events and as documents in the failure
 * collection.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import app.callback.CoinCallback;
import app.handler.SignInSuccessHandler;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.model.FailureModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import ui.result.listeners.Callbacks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DataRepository {
    /**
     * Created eagerly when the class loads, so the anonymous sign-in in the constructor starts on
     * first use of DataRepository.
     */
    public static final DataRepository instance = new DataRepository();

    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public FirebaseAnalytics analytics;

    public DataRepository() {
        // Signs in only when Auth has no current user; the sign-in is not awaited, so callers that
        // run immediately afterwards may still see no user and take the sign-in path in addCoins.
        if (this.auth.getCurrentUser() == null) {
            //Firebase ile bağlantı kuruldu. Kullanıcı oluşturuldu.
            // 1-Anonymous giriş kullanıcıyı sessiz bir şekilde aktifleştirir.
            this.auth.signInAnonymously().addOnSuccessListener(Callbacks.onSignInSuccess).addOnFailureListener(Callbacks.onSignInFailure);
        }
    }

    /**
     * Gets Analytics from the given context on first use and reuses it afterwards; a null
     * messageKey logs the event with no parameters, otherwise the key and value go in as one
     * string parameter.
     */
    public void logEvent(Context context, String eventName, String messageKey, String messageValue) {
        if (messageKey == null) {
            if (this.analytics != null) {
                this.analytics.logEvent(eventName, null);
            } else {
                this.analytics = FirebaseAnalytics.getInstance(context);
                this.analytics.logEvent(eventName, null);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(messageKey, messageValue);
            if (this.analytics == null) {
                this.analytics = FirebaseAnalytics.getInstance(context);
            }
            this.analytics.logEvent(eventName, bundle);
        }
    }

    public void logFailure(String type, String response, String shortCode, int responseCode, String responseError) {
        // A random UUID gives every failure its own document ID, so repeated failures never
        // overwrite each other.
        FailureModel failure = new FailureModel(UUID.randomUUID().toString(), type, response, shortCode, responseCode, responseError);
        this.firestore
                .collection("failure")
                .document(failure.getId())
                .set(failure)
                .addOnSuccessListener(Callbacks.onFailureSaved);
    }

    /**
     * Yeni bir kullanıcı oluşturur ve Firestore üzerinde işlenir.
     * @param context       Activity/Fragment bağlamında
     * @param clientId      Kullanıcının Firestore id indeksi.
     * @param listener      Activity/Fragment üzerinde dönen bildirimlerin işleneceği
     *                      ana sınıf.
     *
     * Cihaz ve kullanıcı verilerini işler.
     */
    public final void createUser(Context context, String clientId, CoinCallback listener) {
        // New users always start at zero coins.
        CoinModel data = new CoinModel(clientId, 0);
        //İlk başlangıç coin değeri başarılı bir şekilde kayıt edilmeden
        //teslim edilen coinlerin kaydı beklenir.
        PreferencesHelper.setFirstCoinCountSaved(context, false);
        // On success, CoinSaveHandler stores 0 in preferences and reports the model as loaded;
        // type 3 makes ErrorReporter log the failure under ERROR_ADD_USER.
        this.firestore.collection("users").document(clientId).set(data)
                .addOnSuccessListener(new CoinSaveHandler(context, data, listener))
                .addOnFailureListener(new ErrorReporter(this, listener, context, 3));
    }

    /**
     * Only a success listener is attached here; clientId, coinCount and the value 2 are passed on
     * to SignInSuccessHandler.
     */
    public void signInAndAddCoins(Context context, String clientId, int coinCount) {               //   2-Anonymous giriş yapılıncaya kadar beklenir.
        this.auth.signInAnonymously()
                .addOnSuccessListener(new SignInSuccessHandler(this, clientId, context, coinCount, 2));
    }

    /**
     * Giriş yapılır ve kullanıcı bilgileri işlenir.
     *
     * @param context       Activity/Fragment bağlamı
     * @param clientId      Kullanıcı Firestore id bilgisi
     * @param data          Kullanıcı güncel coin bilgisi
     * @param listener      Aktivity /Fragment aktarılacak sonuç bilgisi
     */
    public final void signInAndSaveCoins(Context context, String clientId, Map<String, Object> data, CoinCallback listener) {
        // After sign-in, FirestoreResultHandler in its map mode saves data, or creates the user
        // when data is null; type 1 logs a failure as a sign-in error.
        this.auth.signInAnonymously()
                .addOnSuccessListener(new FirestoreResultHandler(this, data, context, clientId, listener))
                .addOnFailureListener(new ErrorReporter(this, listener, context, 1));
    }

    /**
     * Kullanıcı coin bilgisini güncelleme işin kullanılır.
     *
     * @param context       Activity/Fragment bağlamı
     * @param clientId      Kullanıcı Firestore id bilgisi
     * @param coinCount     Kullanıcı güncel coin bilgisi
     * @param listener      Aktivity /Fragment aktarılacak sonuç bilgisi
     */
    public void addCoins(Context context, String clientId, int coinCount, CoinCallback listener) {
        HashMap<String, Object> data = new HashMap<>();
        // Because saveCoins writes with merge, this value replaces the stored coinCount field
        // rather than adding to it; for example, passing 5 stores 5 whatever the field held
        // before.
        data.put("coinCount", coinCount);                                   //Eklenecek coin değeri
        // With no cached user, the save runs only after anonymous sign-in succeeds.
        if (this.auth.getCurrentUser() != null) {
            //Kullanıcı verisini Firestore üzerinde günceller
            this.saveCoins(context, clientId, data, listener);
        } else {
            //Giriş yapılır ve kullanıcı verisini Firestore üzerinde günceller
            this.signInAndSaveCoins(context , clientId, data, listener);
        }
    }

    /**
     * Kullanıcı verisini günceller.
     *
     * @param context       Activity/Fragment bağlamı
     * @param clientId      Kullanıcı Firestore id bilgisi
     * @param data          Kullanıcı güncel coin bilgisi
     * @param listener      Aktivity /Fragment aktarılacak sonuç bilgisi
     */
    public final void saveCoins(Context context, String clientId, Map<String, Object> data, CoinCallback listener) {
        // Merge keeps the document's fields that are not in data; on success, CoinSaveHandler kind
        // 0 reports the locally cached count, not the value just saved.
        this.firestore.collection("users")
                .document(clientId)
                .set(data, SetOptions.merge()) //Null kaydı oluşturmamaktadır!
                .addOnSuccessListener(new CoinSaveHandler(clientId, context, listener, 0))
                .addOnFailureListener(new ErrorReporter(this, listener, context, 0));
    }
}
