/*
 * Holds the fragment and the target row. The fragment's list and adapter are read only when run
 * executes, since either may be gone by then.
 */
package scroll;

import com.dramebex.picker.ui.rule.RuleFragment;

/**
 * Posted by RuleFragment.scrollToRuleDelayed: scrolls the rule list smoothly down to the row at
 * `position`. RecyclerView stops at the last row when the list is shorter.
 */
public class DelayedPageScroll implements Runnable {

    public final RuleFragment fragment;
    public final int position;

    public DelayedPageScroll(RuleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // No list view, no adapter or zero rows means no scroll.
        if (fragment.rcyRule != null && fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
            fragment.rcyRule.smoothScrollToPosition(position);
        }
    }
}
