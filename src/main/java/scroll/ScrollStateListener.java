/*
 * Keeps the fragment to check that it is still attached, and the activity whose keyboard gets
 * hidden.
 */
package scroll;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.ui.rule.RuleFragment;

import app.support.DisplayUtils;

/**
 * Added to the rule list: when the user starts dragging it, the soft keyboard of a keyword field
 * closes.
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final RuleFragment fragment;
    public final Activity activity;

    public ScrollStateListener(RuleFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a user drag counts. Settling after a fling or a scroll made in code
        // does not hide the keyboard, and neither does a drag once the fragment is detached.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.isAdded()) {
            DisplayUtils.hideKeyboard(activity);
        }
    }
}
