/*
 * Listener singletons for Play Core task completion, billing consume responses and Play services
 * success and failure. Each callback method has an empty body, so the instances differ only in
 * their kind number. ReviewStepRunner passes onReviewFlowLaunched as the listener once the review
 * flow has launched.
 */
package ui.result.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * One class serving many callback interfaces. Every method acts the same for every kind.
 */
public final class Callbacks implements
        OnCompleteListener,
        ConsumeResponseListener,
        OnSuccessListener,
        OnFailureListener {

    /**
     * All of these are created when the class loads and are shared by every caller that registers
     * them.
     */
    public static final Callbacks onReviewFlowLaunched = new Callbacks(0);
    public static final Callbacks onConsumed = new Callbacks(1);
    public static final Callbacks onSignInSuccess = new Callbacks(2);
    public static final Callbacks onSignInFailure = new Callbacks(3);
    public static final Callbacks onFailureSaved = new Callbacks(4);
    public static final Callbacks onEventSaved = new Callbacks(5);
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

    /**
     * None of the callback methods read this value.
     */
    public final int kind;

    public Callbacks(int kind) {
        this.kind = kind;
    }

    /**
     * The billing result and the purchase token are both dropped, so a failed consume is not
     * reported anywhere.
     */
    @Override
    public void onConsumeResponse(BillingResult result, String token) {
    }

    @Override
    public void onSuccess(Object value) {
        // The value is discarded for every kind.
    }

    /**
     * The exception is dropped without being logged or rethrown.
     */
    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onComplete(Task task) {
        // Nothing to do once the review flow has finished.
    }
}
