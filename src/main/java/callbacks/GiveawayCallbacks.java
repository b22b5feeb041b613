/*
 * Declares four host hooks. Only showFragment takes arguments: the fragment and a saveFragment
 * flag that the caller chooses on each call.
 */
package callbacks;

import androidx.fragment.app.Fragment;

/**
 * What a giveaway screen asks of its host activity (GiveawayActivity): store the coin count,
 * show or hide the progress view, and put the next fragment in the container.
 */
public interface GiveawayCallbacks {

    void addCoins();

    void showProgress();

    void hideProgress();

    void showFragment(Fragment fragment, boolean saveFragment);
}
