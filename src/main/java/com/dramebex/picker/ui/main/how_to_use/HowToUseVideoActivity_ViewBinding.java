/*
 * Connects HowToUseVideoActivity to its layout. The constructor finds and casts the three required
 * views into the activity's fields and wires the close view's debounced click to onDismissClicked.
 * unbind clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.dramebex.picker.ui.main.how_to_use;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class HowToUseVideoActivity_ViewBinding implements Unbinder {
  private HowToUseVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the close view.
   */
  public View closeButtonView;

  public HowToUseVideoActivity_ViewBinding(final HowToUseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.castView(Utils.findRequiredView(source, R.id.how_to_use_video_video, "field 'videoView'"), R.id.how_to_use_video_video, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.how_to_use_video_imb_close, "field 'btnClose' and method 'onDismissClicked'");
    // castView fails if the view with this id is not a LinearLayout, the field's declared type.
    target.btnClose = Utils.castView(view, R.id.how_to_use_video_imb_close, "field 'btnClose'", LinearLayout.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
      }
    });
    target.placeholderView = Utils.castView(Utils.findRequiredView(source, R.id.how_to_use_video_placeholder, "field 'placeholderView'"), R.id.how_to_use_video_placeholder, "field 'placeholderView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HowToUseVideoActivity target = this.target;
    // target is nulled just below, so this check is what turns a repeated unbind into an error
    // instead of a second pass over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.btnClose = null;
    target.placeholderView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
