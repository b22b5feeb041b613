/*
 * Success listener with two modes fixed by the constructor used. Type 0 takes a fetched snapshot
 * and writes a visit-count document to the event collection, creating it if missing. Type 1
 * continues a coin save after anonymous sign-in. The fields are shared between the modes: payload
 * is either a URL or a coin map, and username is either a name or the CoinCallback. The casts in
 * onSuccess therefore depend on the constructor that set type.
 */
package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.dramebex.picker.model.EventModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import ui.result.listeners.Callbacks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class FirestoreResultHandler implements OnSuccessListener {
    public final DataRepository repository;
    public final String documentId;
    public final Context context;
    public final Object payload;
    public final Object username;
    public final int type;

    @Override
    public final void onSuccess(Object result) {
        switch(this.type) {
            case 0: {
                String url = (String) this.payload;
                String username = (String) this.username;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                // Starts at 1 to count the current visit; a stored count of 4 becomes 5, and a
                // missing document gives 1.
                int counter = 1;
                EventModel event = snapshot.toObject(EventModel.class);
                // toObject returns null when the snapshot's document does not exist.
                if (event != null) {
                    counter += event.getCount();
                }

                String deviceId = PreferencesHelper.getAndroidId(context);
                String country = Locale.getDefault().getCountry();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Creation fields are set only for a new document, so an existing event keeps its
                // original ID, creation date, country and device ID.
                if (event == null) {
                    Date now = new Date();
                    long date = now.getTime();
                    String formattedDate = dateFormat.format(now);
                    EventModel created = new EventModel();
                    created.setId(documentId);
                    created.setCreatedDate(date);
                    created.setUsername(username);
                    created.setCountry(country);
                    created.setUuid(deviceId);
                    created.setisIOS(false);
                    created.setCreatedFormattedDate(formattedDate);
                    event = created;
                }

                // The update time is taken separately, so on a new document the created and
                // updated times can differ slightly.
                Date now = new Date();
                long date = now.getTime();
                String formattedDate = dateFormat.format(now);
                event.setUpdatedDate(date);
                event.setUpdatedDateFormattedDate(formattedDate);
                event.setCount(counter);
                event.setUrl(url);
                // set without merge replaces the whole event document with this model.
                repository.firestore.collection("event").document(documentId).set(event).addOnSuccessListener(Callbacks.onEventSaved);
                return;
            }
            default: {
                Map payload = (Map) this.payload;
                CoinCallback callback = (CoinCallback) this.username;
                // A null map comes from UserDataHandler when the user document was missing, so the
                // user is created at zero coins instead of being updated.
                if (payload == null) {
                    repository.createUser(context, documentId, callback);
                } else {
                    repository.saveCoins(context, documentId, payload, callback);
                }
            }
        }
    }

    /**
     * Type 0 constructor: url is stored in payload and username in username.
     */
    public FirestoreResultHandler(DataRepository repository, Context context, String documentId, String url, String username) {
        this.type = 0;
        this.repository = repository;
        this.context = context;
        this.documentId = documentId;
        this.payload = url;
        this.username = username;
    }

    /**
     * Type 1 constructor: the callback is stored in the username field, and onSuccess casts it
     * back.
     */
    public FirestoreResultHandler(DataRepository repository, Map payload, Context context, String documentId, CoinCallback callback) {
        this.type = 1;
        this.repository = repository;
        this.payload = payload;
        this.context = context;
        this.documentId = documentId;
        this.username = callback;
    }
}
