/*
 * Registered on the decor view, it checks each visibility change and, while the activity is alive,
 * sets the layout-stable, layout-behind-bars and sticky immersive flags again.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Keeps GiveawayActivity immersive: when the system bars come back (after a swipe, a dialog or a
 * keyboard), the layout flags it set in onCreate are applied again.
 */
public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final Activity activity;
    public final View decorView;

    public SystemUiVisibilityListener(Activity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value without SYSTEM_UI_FLAG_FULLSCREEN means the status bar is showing, so a value of
        // 0 triggers the reset. A finishing activity is left alone.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && !activity.isFinishing()) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
