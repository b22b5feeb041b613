/*
 * Wires a StartGivewayHolder to the start cell for ButterKnife. The coin text goes into txtCoin,
 * and a debouncing click listener on the start area calls onStartClicked. The clicked view is kept
 * here so unbind can detach the listener, and a second unbind throws.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$StartGivewayHolder_ViewBinding implements Unbinder {
  private RuleAdapter.StartGivewayHolder target;
  
  public View startView;
  
  public RuleAdapter$StartGivewayHolder_ViewBinding(final RuleAdapter.StartGivewayHolder target, View source) {
    this.target = target;
    target.txtCoin = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_start_txt_coin, "field 'txtCoin'"), R.id.cell_rule_start_txt_coin, "field 'txtCoin'", TextView.class);
    // The whole start area, not the coin text, takes the tap.
    View view = Utils.findRequiredView(source, R.id.cell_rule_start_giveaway, "method 'onStartClicked'");
    this.startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onStartClicked();
          }
        });
  }
  
  public void unbind() {
    RuleAdapter.StartGivewayHolder startGivewayHolder = this.target;
    if (startGivewayHolder != null) {
      this.target = null;
      startGivewayHolder.txtCoin = null;
      this.startView.setOnClickListener(null);
      this.startView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
