/*
 * Global layout listener for the soft keyboard. onGlobalLayout recomputes isKeyboardVisible on
 * every layout pass and forwards only transitions to ContentInsetsHelper.onVisibilityChanged.
 * wasOpened holds the last reported state and starts false, so a keyboard that is closed at
 * registration reports nothing.
 */
package g7;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import n4.ContentInsetsHelper;

/**
 * Watches the window's layouts and tells the listener when the soft keyboard opens or closes. The
 * keyboard counts as open when the visible part of the window, below the content's top, is short
 * of the window height by more than 15 %. Only changes are reported.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    public final Activity activity;
    public final ContentInsetsHelper listener;
    public boolean wasOpened;

    public KeyboardLayoutListener(Activity activity, ContentInsetsHelper listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes that leave the state unchanged are ignored, so the listener hears each
        // opening and closing once.
        boolean isOpen = isKeyboardVisible();
        if (isOpen == wasOpened) {
            return;
        }
        wasOpened = isOpen;
        listener.onVisibilityChanged(isOpen);
    }

    public boolean isKeyboardVisible() {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        View root = content.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        int windowHeight = root.getHeight();
        // Subtracting the content's top removes the status bar region. With a window height of
        // 2000, a visible frame of 1100 and a content top of 100, the difference is 800, which
        // exceeds 300, so the keyboard is open. A visible frame of 1900 gives 0, which means
        // closed.
        int heightDiff = windowHeight - visible.height() - location[1];
        return heightDiff > windowHeight * KEYBOARD_MIN_HEIGHT_RATIO;
    }
}
