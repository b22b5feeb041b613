/*
 * Keeps an activity paired with its KeyboardLayoutListener so the listener can be removed later.
 * LifecycleCallbacks calls unregister when that activity is destroyed.
 */
package g7;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Takes the keyboard watcher off the activity's view tree again.
 */
public class KeyboardCallbacks {

    public final Activity activity;
    public KeyboardLayoutListener layoutListener;

    public KeyboardCallbacks(Activity activity, KeyboardLayoutListener layoutListener) {
        this.activity = activity;
        this.layoutListener = layoutListener;
    }

    /**
     * Safe to call more than once; only the first call removes the listener.
     */
    public void unregister() {
        if (layoutListener == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // The listener is removed from the root view's observer. A dead observer is skipped,
            // because ViewTreeObserver throws IllegalStateException when used after it is no
            // longer alive.
            ViewTreeObserver observer = content.getRootView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
        }
        // The reference is cleared even when no content view was found, so later calls return at
        // once.
        layoutListener = null;
    }
}
