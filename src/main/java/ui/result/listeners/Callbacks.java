package ui.result.listeners;

import android.content.Context;
import android.text.Editable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.core.CompositeFilter;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.util.Function;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import app.support.DataRepository;

/**
 * One class serving many callback interfaces. kind picks the branch in methods that switch on it,
 * and the other methods act the same for every kind. Passing a value of the wrong type for a kind
 * throws ClassCastException.
 */
public final class Callbacks implements
        OnCompleteListener,
        ConsumeResponseListener,
        OnSuccessListener,
        OnFailureListener,
        TextInputLayout.LengthCounter,
        LibraryVersionComponent.VersionExtractor,
        Transformer,
        ImmutableSortedMap.Builder.KeyTranslator,
        Continuation,
        Function,
        Listener {

    /**
     * Shared instances. kind is the only field and is final, so each instance can be reused
     * freely.
     */
    public static final Callbacks variant0 = new Callbacks(0);
    public static final Callbacks variant1 = new Callbacks(1);
    public static final Callbacks variant2 = new Callbacks(2);
    public static final Callbacks variant3 = new Callbacks(3);
    public static final Callbacks variant4 = new Callbacks(4);
    public static final Callbacks variant5 = new Callbacks(5);
    public static final Callbacks variant6 = new Callbacks(6);
    public static final Callbacks variant7 = new Callbacks(7);
    public static final Callbacks variant8 = new Callbacks(8);
    public static final Callbacks variant9 = new Callbacks(9);
    public static final Callbacks variant10 = new Callbacks(10);
    public static final Callbacks variant11 = new Callbacks(11);
    public static final Callbacks variant12 = new Callbacks(12);
    public static final Callbacks variant13 = new Callbacks(13);
    public static final Callbacks variant14 = new Callbacks(14);
    public static final Callbacks variant15 = new Callbacks(15);
    public static final Callbacks variant16 = new Callbacks(16);
    public static final Callbacks variant17 = new Callbacks(17);
    public static final Callbacks variant18 = new Callbacks(18);
    public static final Callbacks variant19 = new Callbacks(19);
    public static final Callbacks variant20 = new Callbacks(20);
    public static final Callbacks variant21 = new Callbacks(21);
    public static final Callbacks variant22 = new Callbacks(22);

    public final int kind;

    public Callbacks(int kind) {
        this.kind = kind;
    }

    /**
     * The consume result and token are ignored.
     */
    @Override
    public void onConsumeResponse(BillingResult result, String token) {
        return;
    }

    @Override
    public void onValue(Object value) {
        FirestoreClient.l((String) value);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override
    public String extract(Object value) {
        // Kinds 8, 9 and 10 each use their own extractor. Every other kind uses
        // FirebaseCommonRegistrar.a.
        switch (kind) {
            case 8:
                return FirebaseCommonRegistrar.b((Context) value);
            case 9:
                return FirebaseCommonRegistrar.c((Context) value);
            case 10:
                return FirebaseCommonRegistrar.d((Context) value);
            default:
                return FirebaseCommonRegistrar.a((Context) value);
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Kinds 2, 4, 5 and 6 only read DataRepository.instance and discard the value. Any other
        // kind requires an x5.c_2 and half-closes it.
        switch (kind) {
            case 2: {
                AuthResult unused = (AuthResult) value;
                DataRepository unused2 = DataRepository.instance;
                return;
            }

            case 4: {
                Void unused3 = (Void) value;
                DataRepository unused4 = DataRepository.instance;
                return;
            }

            case 5: {
                Void unused5 = (Void) value;
                DataRepository unused6 = DataRepository.instance;
                return;
            }

            case 6: {
                Void unused7 = (Void) value;
                DataRepository unused8 = DataRepository.instance;
                return;
            }

            default:
                ((x5.c_2) value).halfClose();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is dropped without logging or rethrowing.
        DataRepository unused = DataRepository.instance;
    }

    @Override
    public void onComplete(Task task) {
        // Nothing to do once the review flow has finished.
    }

    @Override
    public Object apply(Object value) {
        // Kinds 12 and 15 convert reports and filters. Every other kind expects a
        // MessagingClientEventExtension and returns its bytes.
        switch (kind) {
            case 12:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) value);
            case 15:
                return CompositeFilter.a((FieldFilter) value);
            default:
                return ((MessagingClientEventExtension) value).toByteArray();
        }
    }

    @Override
    public Object translate(Object value) {
        return ImmutableSortedMap.Builder.a(value);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws FirebaseFirestoreException {
        // Kinds 14, 17, 18 and 20 each have their own continuation. Every other kind falls through
        // to FcmBroadcastProcessor.b.
        switch (kind) {
            case 14:
                return FirebaseAppCheckTokenProvider.a(task);
            case 17:
                return FirestoreClient.b(task);
            case 18:
                return Transaction.a(task);
            case 20:
                return Util.e(task);
            default:
                return FcmBroadcastProcessor.b(task);
        }
    }
}
