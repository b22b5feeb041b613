/*
 * Wires a MultipleSelectionHolder to its single-choice cell for ButterKnife. Five views go into
 * holder fields. Two areas get debouncing click listeners: the row area calls onSelectionClicked
 * and the info area calls onInfoClicked. Both clickable views are kept here because the holder has
 * no fields for them, and unbind detaches their listeners and clears the fields once.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$MultipleSelectionHolder_ViewBinding implements Unbinder {
  private RuleAdapter.MultipleSelectionHolder target;
  
  public View selectionView;
  
  public View infoView;
  
  public RuleAdapter$MultipleSelectionHolder_ViewBinding(final RuleAdapter.MultipleSelectionHolder target, View source) {
    this.target = target;
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_txt_title, "field 'txtTitle'"), R.id.cell_rule_multiple_selection_txt_title, "field 'txtTitle'", TextView.class);
    target.txtSelection = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_txt, "field 'txtSelection'"), R.id.cell_rule_multiple_selection_txt, "field 'txtSelection'", TextView.class);
    // imbInfo is only displayed; taps reach onInfoClicked through the surrounding info layout
    // bound below.
    target.imbInfo = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_img_info, "field 'imbInfo'"), R.id.cell_rule_multiple_selection_img_info, "field 'imbInfo'", ImageView.class);
    target.cellMultipleSelection = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_multiple_selection, "field 'cellMultipleSelection'"), R.id.cell_rule_multiple_selection, "field 'cellMultipleSelection'", ConstraintLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.cell_rule_double_multiple_selection_line, "field 'viewLine'");
    // The view under cell_rule_multiple_selection_rl takes the tap that opens the choice screen,
    // not only the selection text.
    View view = Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_rl, "method 'onSelectionClicked'");
    this.selectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onSelectionClicked();
          }
        });
    view = Utils.findRequiredView(source, R.id.cell_rule_multiple_selection_img_info_layout, "method 'onInfoClicked'");
    this.infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onInfoClicked();
          }
        });
  }
  
  public void unbind() {
    RuleAdapter.MultipleSelectionHolder multipleSelectionHolder = this.target;
    if (multipleSelectionHolder != null) {
      this.target = null;
      multipleSelectionHolder.txtTitle = null;
      multipleSelectionHolder.txtSelection = null;
      multipleSelectionHolder.imbInfo = null;
      multipleSelectionHolder.cellMultipleSelection = null;
      multipleSelectionHolder.viewLine = null;
      // Listeners are removed before the references are dropped, so these views stop calling into
      // the holder.
      this.selectionView.setOnClickListener(null);
      this.selectionView = null;
      this.infoView.setOnClickListener(null);
      this.infoView = null;
      return;
    } 
    // A second unbind lands here because target is already null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
