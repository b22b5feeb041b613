/*
 * Connects HowToUseFragment to its layout. The constructor looks up each required view by id,
 * writes it into the fragment's fields, and installs debounced click listeners that forward to
 * onClickVideo and sendEmail. unbind reverses this once by nulling the fragment fields and
 * removing the listeners, and a second call throws.
 */
package com.dramebex.picker.ui.main.how_to_use;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class HowToUseFragment_ViewBinding implements Unbinder {
  private HowToUseFragment target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in target.viewVideo.
   */
  public View videoCardView;

  /**
   * Held only for unbind, since the fragment has no field for the email button.
   */
  public View sendEmailView;

  public HowToUseFragment_ViewBinding(final HowToUseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.fragment_how_to_use_video_card, "field 'viewVideo' and method 'onClickVideo'");
    target.viewVideo = view;
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    target.imgPreview = Utils.castView(Utils.findRequiredView(source, R.id.fragment_how_to_use_img, "field 'imgPreview'"), R.id.fragment_how_to_use_img, "field 'imgPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_how_to_use_send_email, "method 'sendEmail'");
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    HowToUseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVideo = null;
    target.imgPreview = null;

    videoCardView.setOnClickListener(null);
    videoCardView = null;
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}
