/*
 * Fills a DuringGiveawayHolder's avatar and username views from the inflated cell layout when the
 * holder's constructor calls ButterKnife.bind.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dramebex.picker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class DuringGiveawayAdapter$DuringGiveawayHolder_ViewBinding implements Unbinder {

  public DuringGiveawayAdapter$DuringGiveawayHolder_ViewBinding(
      DuringGiveawayAdapter.DuringGiveawayHolder target, View source) {
    // A missing id, or a view at that id that is not a RoundedImageView or TextView, throws here,
    // before any row is bound.
    target.imgUser = Utils.castView(Utils.findRequiredView(source, R.id.cell_during_giveaway_img, "field 'imgUser'"), R.id.cell_during_giveaway_img, "field 'imgUser'", RoundedImageView.class);
    target.txtUsername = Utils.castView(Utils.findRequiredView(source, R.id.cell_during_giveaway_txt, "field 'txtUsername'"), R.id.cell_during_giveaway_txt, "field 'txtUsername'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
