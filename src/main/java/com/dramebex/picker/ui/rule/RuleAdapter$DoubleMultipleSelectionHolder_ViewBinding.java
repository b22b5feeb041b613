/*
 * Wires a DoubleMultipleSelectionHolder to its two-counter cell for ButterKnife. The constructor
 * copies six text and image views into the holder. It then puts a debouncing click listener on six
 * areas, minus and plus for both counters plus one help icon per counter, and each forwards to the
 * matching holder method. The clickable views are kept on this object so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$DoubleMultipleSelectionHolder_ViewBinding implements Unbinder {
  private RuleAdapter.DoubleMultipleSelectionHolder target;
  
  /**
   * Kept only so unbind can detach this view's listener; the holder has no field for the clickable
   * areas.
   */
  public View decreaseWinnerView;
  
  public View increaseAlternativeWinnerView;
  
  public View decreaseAlternativeWinnerView;
  
  public View increaseWinnerView;
  
  public View questionOneView;
  
  public View questionTwoView;
  
  /**
   * Every lookup goes through findRequiredView, which throws IllegalStateException naming the
   * quoted field or method when the id is absent, and castView throws when the view has another
   * type. The holder is passed in already built, since its fields are written here.
   */
  public RuleAdapter$DoubleMultipleSelectionHolder_ViewBinding(final RuleAdapter.DoubleMultipleSelectionHolder target, View source) {
    this.target = target;
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_txt_1, "field 'txtTitle'"), R.id.cell_rules_double_multiple_selection_txt_1, "field 'txtTitle'", TextView.class);
    target.txtTitle2 = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_txt_2, "field 'txtTitle2'"), R.id.cell_rules_double_multiple_selection_txt_2, "field 'txtTitle2'", TextView.class);
    target.txtSelection1 = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_choose_txt_1, "field 'txtSelection1'"), R.id.cell_rules_double_multiple_selection_choose_txt_1, "field 'txtSelection1'", TextView.class);
    target.txtSelection2 = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_choose_txt_2, "field 'txtSelection2'"), R.id.cell_rules_double_multiple_selection_choose_txt_2, "field 'txtSelection2'", TextView.class);
    target.imgMin1 = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_min_layout_img_1, "field 'imgMin1'"), R.id.cell_rules_double_multiple_selection_min_layout_img_1, "field 'imgMin1'", ImageView.class);
    target.imgMin2 = Utils.castView(Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_min_layout_img_2, "field 'imgMin2'"), R.id.cell_rules_double_multiple_selection_min_layout_img_2, "field 'imgMin2'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_min_layout_1, "method 'onDecreaseClickedWinner'");
    this.decreaseWinnerView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its posted re-enable, so a fast double tap steps a counter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onDecreaseClickedWinner();
          }
        });
    // Views with min_layout ids go to the decrease handlers and views with max_layout ids to the
    // increase handlers; suffix 1 is the first counter and 2 the second.
    view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_max_layout_1, "method 'onIncreaseClickedWinner'");
    this.increaseWinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onIncreaseClickedWinner();
          }
        });
    view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_min_layout_2, "method 'onDecreaseClickedAlternativeWinner'");
    this.decreaseAlternativeWinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onDecreaseClickedAlternativeWinner();
          }
        });
    view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_max_layout_2, "method 'onIncreaseClickedAlternativeWinner'");
    this.increaseAlternativeWinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onIncreaseClickedAlternativeWinner();
          }
        });
    // The help icons open dialogs whose texts the holder picks from the row's first slot type.
    view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_question_img_1, "method 'onClickQuestionOne'");
    this.questionOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClickQuestionOne();
          }
        });
    view = Utils.findRequiredView(source, R.id.cell_rules_double_multiple_selection_question_img_2, "method 'onClickQuestionTwo'");
    this.questionTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClickQuestionTwo();
          }
        });
  }
  
  /**
   * Each click listener is detached before its view reference is dropped, so a view that outlives
   * this binding no longer calls into the holder.
   */
  public void unbind() {
    RuleAdapter.DoubleMultipleSelectionHolder doubleMultipleSelectionHolder = this.target;
    if (doubleMultipleSelectionHolder != null) {
      this.target = null;
      doubleMultipleSelectionHolder.txtTitle = null;
      doubleMultipleSelectionHolder.txtTitle2 = null;
      doubleMultipleSelectionHolder.txtSelection1 = null;
      doubleMultipleSelectionHolder.txtSelection2 = null;
      doubleMultipleSelectionHolder.imgMin1 = null;
      doubleMultipleSelectionHolder.imgMin2 = null;
      this.decreaseWinnerView.setOnClickListener(null);
      this.decreaseWinnerView = null;
      this.increaseWinnerView.setOnClickListener(null);
      this.increaseWinnerView = null;
      this.decreaseAlternativeWinnerView.setOnClickListener(null);
      this.decreaseAlternativeWinnerView = null;
      this.increaseAlternativeWinnerView.setOnClickListener(null);
      this.increaseAlternativeWinnerView = null;
      this.questionOneView.setOnClickListener(null);
      this.questionOneView = null;
      this.questionTwoView.setOnClickListener(null);
      this.questionTwoView = null;
      return;
    } 
    // Reached on a second unbind, since the first one set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
