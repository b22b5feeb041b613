/*
 * Holds the activity only to reach its layoutBottom view. Each call sets GONE or VISIBLE from the
 * flag, so repeating a call with the same value changes nothing.
 */
package n4;

import android.view.View;

import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

/**
 * Told by g7.KeyboardLayoutListener when the soft keyboard opens or closes. While it is open the
 * bottom button bar is hidden, so it does not sit on top of the keyboard over the field being
 * typed in.
 */
public class ContentInsetsHelper {

    public final GiveawayRuleActivity activity;

    public ContentInsetsHelper(GiveawayRuleActivity activity) {
        this.activity = activity;
    }

    public void onVisibilityChanged(boolean isOpen) {
        // A null layoutBottom is skipped rather than dereferenced.
        if (activity.layoutBottom != null) {
            activity.layoutBottom.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        }
    }
}
