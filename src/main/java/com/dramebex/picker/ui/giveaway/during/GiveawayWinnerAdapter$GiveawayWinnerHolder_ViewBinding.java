/*
 * Finds each view of a winner row by id inside the given row view and assigns it to the matching
 * field of the holder, so the holder can fill the row later without further lookups. Each lookup
 * is required: a missing id, or a view of another type, fails with an exception naming the field.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class GiveawayWinnerAdapter$GiveawayWinnerHolder_ViewBinding implements Unbinder {
    public GiveawayWinnerAdapter$GiveawayWinnerHolder_ViewBinding(GiveawayWinnerAdapter.GiveawayWinnerHolder giveawayWinnerHolder, View view) {
        // Each call passes the id and field description twice: the first lookup reports a missing
        // view, the second reports a view of the wrong class.
        giveawayWinnerHolder.imgWinner = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_img, "field 'imgWinner'"), R.id.cell_giveaway_winner_img, "field 'imgWinner'", ImageView.class);
        giveawayWinnerHolder.txtUsername = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_txt_username, "field 'txtUsername'"), R.id.cell_giveaway_winner_txt_username, "field 'txtUsername'", TextView.class);
        giveawayWinnerHolder.txtComment = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_txt_comment, "field 'txtComment'"), R.id.cell_giveaway_winner_txt_comment, "field 'txtComment'", TextView.class);
        giveawayWinnerHolder.txtRank = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_txt_rank, "field 'txtRank'"), R.id.cell_giveaway_winner_txt_rank, "field 'txtRank'", TextView.class);
        giveawayWinnerHolder.layoutWinner = Utils.castView(Utils.findRequiredView(view, R.id.cell_giveaway_winner_layout, "field 'layoutWinner'"), R.id.cell_giveaway_winner_layout, "field 'layoutWinner'", ConstraintLayout.class);
        // The divider needs only visibility changes, so it is kept as a plain View and not cast.
        giveawayWinnerHolder.viewLine = Utils.findRequiredView(view, R.id.cell_giveaway_winner_view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to clear.
    }
}
