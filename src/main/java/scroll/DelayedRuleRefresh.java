/*
 * Holds only the fragment; its adapter is read when run executes.
 */
package scroll;

import com.dramebex.picker.ui.rule.RuleFragment;

/**
 * Posted by RuleFragment.scrollToRuleDelayed after the scroll: redraws the rule rows.
 */
public class DelayedRuleRefresh implements Runnable {

    public final RuleFragment fragment;

    public DelayedRuleRefresh(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null adapter skips the refresh; otherwise every row is bound again.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
