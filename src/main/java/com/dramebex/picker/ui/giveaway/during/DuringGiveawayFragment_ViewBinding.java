/*
 * Binds the seven views DuringGiveawayFragment reads: the scroll picker, the winners list, the
 * countdown texts and their container, and two decorative images. ButterKnife.bind calls the
 * constructor with the fragment's root view.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dramebex.picker.R;
import com.dramebex.picker.utility.DrawableTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import butterknife.internal.Utils;

public class DuringGiveawayFragment_ViewBinding implements Unbinder {

  /**
   * Each lookup throws if its id is missing from the inflated layout, so the fragment's layout
   * must provide all seven ids.
   */
  public DuringGiveawayFragment_ViewBinding(DuringGiveawayFragment target, View source) {
    target.giveawayScroll =  Utils.castView(Utils.findRequiredView(source, R.id.during_giveaway_scroll_rcy, "field 'giveawayScroll'"), R.id.during_giveaway_scroll_rcy, "field 'giveawayScroll'", DiscreteScrollView.class);
    target.rcyWinners = Utils.castView(Utils.findRequiredView(source, R.id.during_giveaway_rcy, "field 'rcyWinners'"), R.id.during_giveaway_rcy, "field 'rcyWinners'", RecyclerView.class);
    target.txtCountDown = Utils.castView(Utils.findRequiredView(source, R.id.during_giveaway_txt_countdown, "field 'txtCountDown'"), R.id.during_giveaway_txt_countdown, "field 'txtCountDown'", DrawableTextView.class);
    target.txtCountDownTitle = Utils.castView(Utils.findRequiredView(source, R.id.during_giveaway_txt_countdown_title, "field 'txtCountDownTitle'"), R.id.during_giveaway_txt_countdown_title, "field 'txtCountDownTitle'", DrawableTextView.class);
    // Kept as a plain View, with no cast, so any view type at that id is accepted.
    target.viewCountDown = Utils.findRequiredView(source, R.id.during_giveaway_ll_countdown, "field 'viewCountDown'");
    target.img3dOne = Utils.castView(Utils.findRequiredView(source, R.id.post_img_asset3d_one, "field 'img3dOne'"), R.id.post_img_asset3d_one, "field 'img3dOne'", ImageView.class);
    target.img3dTwo = Utils.castView(Utils.findRequiredView(source, R.id.post_img_asset3d_two, "field 'img3dTwo'"), R.id.post_img_asset3d_two, "field 'img3dTwo'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
