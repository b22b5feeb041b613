package com.dramebex.picker.ui.giveaway.during;

import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

/**
 * Finds the footer's Space by id and casts it. Both Utils calls throw when the view is missing or
 * of another type.
 */
public class GiveawayWinnerAdapter$FooterHolder_ViewBinding implements Unbinder {
    public GiveawayWinnerAdapter$FooterHolder_ViewBinding(GiveawayWinnerAdapter.FooterHolder footerHolder, View view) {
        footerHolder.space = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_space, "field 'space'"), R.id.cell_giveaway_space, "field 'space'", Space.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to clear.
    }
}
