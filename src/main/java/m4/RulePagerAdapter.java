/*
 * Builds each page from the post, shortCode, proxy and username given once to the constructor.
 * Every fragment that instantiateItem returns is recorded in an array indexed by page, and page 0
 * is also copied to ruleFragment. Callers reach a page's RuleFragment through getFragment rather
 * than through the FragmentManager.
 */
package m4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.rule.RuleFragment;

/**
 * The three rule pages of GiveawayRuleActivity: RuleFragments with IS_PRO 0, 1 and 2. A fragment is
 * kept once the pager has instantiated it, so getFragment also returns the fragments the
 * FragmentManager restores after a recreation. Until then getFragment returns null.
 */
public class RulePagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 3;

    public final Activity activity;
    public final PostResponseModel post;
    public final String shortCode;
    public final String proxy;
    public final String username;
    public final RuleFragment[] fragments = new RuleFragment[PAGE_COUNT];
    // Page 0's fragment, the one holding the save rule.
    public RuleFragment ruleFragment;

    public RulePagerAdapter(FragmentManager fm, int behavior, Activity activity, PostResponseModel post, String shortCode, String proxy, String username) {
        super(fm, behavior);
        this.activity = activity;
        this.post = post;
        this.shortCode = shortCode;
        this.proxy = proxy;
        this.username = username;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached for the page yet. The
        // position is passed as the first newInstance argument.
        return RuleFragment.newInstance(position, shortCode, post, proxy, username);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The parent returns either a restored fragment or one made by getItem, so recording it
        // here covers both cases.
        RuleFragment fragment = (RuleFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        if (position == 0) {
            ruleFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public RuleFragment getFragment(int position) {
        // Positions outside 0 to 2, such as -1 or 3, give null instead of an array index error.
        return position >= 0 && position < PAGE_COUNT ? fragments[position] : null;
    }
}
