/*
 * Failure listener for Firebase tasks. It passes the exception's localized message to a
 * CoinCallback and logs the message as an analytics event. The caller's type picks the event name:
 * 0 is a coin update, 1 a sign-in, 2 a coin fetch, and any other value adding a user
 * (DataRepository passes 3).
 */
package app.support;

import android.content.Context;

import app.callback.CoinCallback;
import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorReporter implements OnFailureListener {
    public final DataRepository repository;
    public final CoinCallback callback;
    public final Context context;
    /**
     * Chosen per call site in DataRepository; it only changes the event name, and every branch
     * calls the callback the same way.
     */
    public final int type;

    @Override
    public final void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                // getLocalizedMessage may return null, and that null is passed unchanged to the
                // callback and to the event parameter.
                callback.onError(e.getLocalizedMessage());
                repository.logEvent(context, "ERROR_UPDATE_COIN", "ERROR_MESSAGE", e.getLocalizedMessage());
                break;
            case 1:
                callback.onError(e.getLocalizedMessage());
                repository.logEvent(context, "ERROR_SIGNIN", "ERROR_MESSAGE", e.getLocalizedMessage());
                break;
            case 2:
                callback.onError(e.getLocalizedMessage());
                repository.logEvent(context, "ERROR_LOG_GET_COIN", "ERROR_MESSAGE", e.getLocalizedMessage());
                break;
            default:
                callback.onError(e.getLocalizedMessage());
                repository.logEvent(context, "ERROR_ADD_USER", "ERROR_MESSAGE", e.getLocalizedMessage());
        }
    }

    public ErrorReporter(DataRepository repository, CoinCallback callback, Context context, int type) {
        this.type = type;
        this.repository = repository;
        this.callback = callback;
        this.context = context;
    }
}
