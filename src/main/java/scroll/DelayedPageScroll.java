package scroll;

import com.dramebex.picker.ui.rule.RuleFragment;

/**
 * Posted by RuleFragment.scrollToRuleDelayed: scrolls the rule list smoothly down to the row at
 * `distance`. RecyclerView stops at the last row when the list is shorter.
 */
public class DelayedPageScroll implements Runnable {

    public final RuleFragment fragment;
    public final int distance;

    public DelayedPageScroll(RuleFragment fragment, int distance) {
        this.fragment = fragment;
        this.distance = distance;
    }

    @Override
    public void run() {
        if (fragment.rcyRule != null && fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
            fragment.rcyRule.smoothScrollToPosition(distance);
        }
    }
}
