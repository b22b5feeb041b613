/*
 * Declares only the contract; the implementing activity decides how progress, paging and fragment
 * swapping look.
 */
package listeners;

import androidx.fragment.app.Fragment;

/**
 * What the pages of MainActivity ask of it.
 */
public interface MainNavigationListener {

    void refreshData();

    void showProgress();

    void hideProgress();

    void replaceFragment(Fragment fragment, boolean addToBackStack);

    void setCurrentPage(int position);
}
