/*
 * Binds a TitleHolder to its row by finding the title TextView by id and storing it in the holder.
 * Taps on the info image call onClickInformation through a debounced listener, and the image view
 * is kept in imgView.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAddInputAdapter$TitleHolder_ViewBinding implements Unbinder {
  public View imgView;

  public RuleAddInputAdapter$TitleHolder_ViewBinding(
      final RuleAddInputAdapter.TitleHolder target,
      View source) {
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.cell_add_input_title_txt, "field 'txtTitle'"), R.id.cell_add_input_title_txt, "field 'txtTitle'", TextView.class);

    // Throws if the info image id is not in the inflated layout.
    imgView = Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_img_info, "method 'onClickInformation'");
    imgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickInformation();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
