/*
 * Looks up the title text view by id in the row view and assigns it to the holder's txtTitle
 * field; a missing view, or one that is not a TextView, fails with an exception naming the field.
 * Unbinding has no effect.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class GiveawayWinnerAdapter$TitleHolder_ViewBinding implements Unbinder {
    public GiveawayWinnerAdapter$TitleHolder_ViewBinding(GiveawayWinnerAdapter.TitleHolder titleHolder, View view) {
        titleHolder.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_txt_title, "field 'txtTitle'"), R.id.cell_giveaway_winner_txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to clear.
    }
}
