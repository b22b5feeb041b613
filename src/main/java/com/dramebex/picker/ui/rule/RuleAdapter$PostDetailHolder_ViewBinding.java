/*
 * Wires a PostDetailHolder to the post header cell for ButterKnife. The constructor fills the
 * image, author, post title and list-title fields and adds no listeners. unbind clears them once.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$PostDetailHolder_ViewBinding implements Unbinder {
  private RuleAdapter.PostDetailHolder target;

  public RuleAdapter$PostDetailHolder_ViewBinding(RuleAdapter.PostDetailHolder postDetailHolder,
      View view) {
    this.target = postDetailHolder;
    // findRequiredView throws when an id is absent from the inflated view, naming the quoted field
    // in the message.
    postDetailHolder.imgHeader =
        Utils.castView(Utils.findRequiredView(view, R.id.rule_img, "field 'imgHeader'"), R.id.rule_img, "field 'imgHeader'",
            ImageView.class);
    postDetailHolder.txtPostTitle =
        Utils.castView(Utils.findRequiredView(view, R.id.rule_txt_post_title, "field 'txtPostTitle'"), R.id.rule_txt_post_title, "field 'txtPostTitle'",
            TextView.class);
    postDetailHolder.txtPostDesc =
        Utils.castView(Utils.findRequiredView(view, R.id.rule_txt_post_desc, "field 'txtPostDesc'"), R.id.rule_txt_post_desc, "field 'txtPostDesc'",
            TextView.class);
    // txtTitle is found under rule_tab_layout, and that view must be a TextView or castView throws
    // with the quoted field name.
    postDetailHolder.txtTitle =
        Utils.castView(Utils.findRequiredView(view, R.id.rule_tab_layout, "field 'txtTitle'"), R.id.rule_tab_layout, "field 'txtTitle'",
            TextView.class);
  }

  public void unbind() {
    RuleAdapter.PostDetailHolder postDetailHolder = this.target;
    if (postDetailHolder != null) {
      this.target = null;
      postDetailHolder.imgHeader = null;
      postDetailHolder.txtPostTitle = null;
      postDetailHolder.txtPostDesc = null;
      postDetailHolder.txtTitle = null;
      return;
    }
    // Reached only if unbind runs a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
