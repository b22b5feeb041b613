/*
 * Registered on MainActivity's pager, it maps the selected page index to one of the activity's
 * three tab methods.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import com.dramebex.picker.ui.main.MainActivity;

/**
 * Marks the bottom tab of the page the pager shows.
 */
public class PageChangeHandler extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 selects tab one and page 1 selects tab two; page 2 and any higher index fall
        // through to tab three.
        switch (position) {
            case 0:
                activity.selectTabOne();
                break;
            case 1:
                activity.selectTabTwo();
                break;
            default:
                activity.selectTabThree();
        }
    }
}
