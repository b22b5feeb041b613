/*
 * Hands each window-insets pass for the result fragment to a ResultInsetsApplier built with kind
 * 3, instead of applying the insets inline. The applier holds both the fragment and those insets.
 */
package ui.result.listeners;

import android.os.Handler;
import android.view.View;
import android.view.WindowInsets;

import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;

import y.ResultInsetsApplier;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final ResultGiveawayFragment fragment;

    public InsetsListener(final ResultGiveawayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets insets) {
        // Runs ResultInsetsApplier 10 ms later on the current thread's looper. The insets go back
        // unconsumed.
        new Handler().postDelayed(new ResultInsetsApplier(fragment, insets, 3), 10L);
        return insets;
    }
}
