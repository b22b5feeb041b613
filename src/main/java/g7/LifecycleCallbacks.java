/*
 * Ties KeyboardCallbacks' cleanup to one activity's lifetime. Registered on the application, these
 * callbacks see every activity but act only on onActivityDestroyed for targetActivity. They then
 * unregister the keyboard listener and remove themselves from the application.
 */
package g7;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered on the application for one activity: when that activity is destroyed, the keyboard
 * watcher is unregistered and these callbacks remove themselves.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final KeyboardCallbacks keyboardCallbacks;
    /**
     * This activity is used only to reach the Application for unregistering. targetActivity is the
     * one whose destruction is watched.
     */
    public final Activity activity;
    public final Activity targetActivity;

    public LifecycleCallbacks(KeyboardCallbacks keyboardCallbacks, Activity activity, Activity targetActivity) {
        this.keyboardCallbacks = keyboardCallbacks;
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // The check uses identity, so another activity, or a recreated instance of the same class,
        // does not trigger the cleanup.
        if (destroyed == targetActivity) {
            keyboardCallbacks.unregister();
            // Removing itself stops the application from holding these callbacks and the
            // activities they reference.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The other lifecycle events need no action.
     */
    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
