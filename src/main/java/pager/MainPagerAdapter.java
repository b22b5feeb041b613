/*
 * FragmentPagerAdapter calls getItem only when it has no fragment for a page, so instantiateItem
 * records whatever comes back, new or restored, in fragments, and getFragmentAt reads that array.
 * The array's length, 3, is also the page count.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dramebex.picker.ui.main.how_to_use.HowToUseFragment;
import com.dramebex.picker.ui.main.post.PostFragment;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;

/**
 * The three pages of MainActivity: 0 buy coins, 1 the home page (a post link), 2 how to use.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /** The fragment on each page once the pager has made or restored it. */
    public final Fragment[] fragments = new Fragment[3];

    // isMadeGiveaway (a giveaway was ever made) is passed by MainActivity; no page reads it.
    public MainPagerAdapter(FragmentManager fm, int behavior, boolean isMadeGiveaway) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2, and any value other than 0 or 1, gives the how-to-use page.
        switch (position) {
            case 0:
                return new PurchaseFragment();
            case 1:
                return new PostFragment();
            default:
                return new HowToUseFragment();
        }
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent either reuses the fragment attached under this page's tag or creates one
        // through getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    /** The page's fragment, or null before the pager has made it. */
    public Fragment getFragmentAt(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException rather than returning
        // null.
        return fragments[position];
    }
}
