/*
 * Each run reads viewTop and btnResult from the fragment at that moment and skips whichever one is
 * null. Once the fragment has no view, a run does nothing at all.
 */
package y;

import android.view.View;
import android.view.WindowInsets;

import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;

/**
 * Applies the window insets to the result screen, which GiveawayActivity lays out behind the
 * system bars. `sides` is a mask: 1 pads the top bar below the status bar, 2 lifts the finish
 * button above the navigation bar (3 does both). Running it again with new insets replaces the
 * old values.
 */
public final class ResultInsetsApplier implements Runnable {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    public final ResultGiveawayFragment fragment;
    public final WindowInsets insets;
    public final int sides;

    public ResultInsetsApplier(ResultGiveawayFragment fragment, WindowInsets insets, int sides) {
        this.fragment = fragment;
        this.insets = insets;
        this.sides = sides;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        // Only the top padding is replaced and the other sides are kept. For example, with sides 3
        // and a top inset of 63 px, viewTop's top padding becomes 63.
        if ((sides & TOP) != 0 && fragment.viewTop != null) {
            View top = fragment.viewTop;
            top.setPadding(top.getPaddingLeft(), insets.getSystemWindowInsetTop(), top.getPaddingRight(), top.getPaddingBottom());
        }
        if ((sides & BOTTOM) != 0 && fragment.btnResult != null) {
            // The translation is set, not added, so a later run with a bottom inset of 48 px
            // leaves the button at -48, never lower.
            fragment.btnResult.setTranslationY(-insets.getSystemWindowInsetBottom());
        }
    }
}
