/*
 * Binds ResultGiveawayFragment's views from its layout and wires its three click handlers, each
 * through a DebouncingOnClickListener that ignores rapid repeat taps; unbind detaches those
 * listeners again.
 */
package com.dramebex.picker.ui.giveaway.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dramebex.picker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResultGiveawayFragment_ViewBinding implements Unbinder {

  public ResultGiveawayFragment_ViewBinding(final ResultGiveawayFragment target, View view) {
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    target.viewParent = Utils.findRequiredView(view, R.id.result_giveaway_parent, "field 'viewParent'");
    target.viewTop = Utils.findRequiredView(view, R.id.result_giveaway_rl, "field 'viewTop'");
    target.rcyResult = Utils.castView(Utils.findRequiredView(view, R.id.result_giveaway_rcy, "field 'rcyResult'"), R.id.result_giveaway_rcy, "field 'rcyResult'", RecyclerView.class);
    // The finish button is both a target field and a click source. It is kept in btnResultView so
    // unbind can clear its listener.
    View view2 = Utils.findRequiredView(view, R.id.result_giveaway_btn, "field 'btnResult' and method 'onFinishGiveawayClicked'");
    target.btnResult = Utils.castView(view2, R.id.result_giveaway_btn, "field 'btnResult'", Button.class);
    btnResultView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishGiveawayClicked();
      }
    });
    target.img3dOne = Utils.castView(Utils.findRequiredView(view, R.id.post_img_asset3d_one, "field 'img3dOne'"), R.id.post_img_asset3d_one, "field 'img3dOne'", ImageView.class);
    target.img3dTwo = Utils.castView(Utils.findRequiredView(view, R.id.post_img_asset3d_two, "field 'img3dTwo'"), R.id.post_img_asset3d_two, "field 'img3dTwo'", ImageView.class);
    // The share button has no field on the fragment, so this binding is the only holder of its
    // view.
    View view3 = Utils.findRequiredView(view, R.id.result_giveaway_imb_share, "method 'onShareScreenShotClicked'");
    shareButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareScreenShotClicked();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.result_giveaway_imb_screenshot, "method 'onTakeScreenShotClicked'");
    screenshotButton = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTakeScreenShotClicked();
      }
    });
  }

  public View btnResultView;

  public View shareButton;

  public View screenshotButton;

  /**
   * Clears only the three click listeners; the fragment's view fields keep their references.
   */
  @Override public void unbind() {
    btnResultView.setOnClickListener(null);
    shareButton.setOnClickListener(null);
    screenshotButton.setOnClickListener(null);
  }
}
