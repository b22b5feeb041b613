/*
 * Registered on the rule ViewPager; it ignores the page number and only hides the keyboard.
 */
package n4;

import androidx.viewpager.widget.ViewPager;

import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import app.support.DisplayUtils;

/**
 * Closes the soft keyboard whenever the rule pager moves to another page, so a keyword field of
 * the page left behind does not keep it open.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final GiveawayRuleActivity activity;

    public PageChangeListener(GiveawayRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for every newly selected page, whichever way the selection came about.
        DisplayUtils.hideKeyboard(activity);
    }
}
