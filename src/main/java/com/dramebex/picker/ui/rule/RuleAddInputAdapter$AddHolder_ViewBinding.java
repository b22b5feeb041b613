/*
 * Binds an AddHolder to its row by finding the title text and divider views by id and storing them
 * in the holder. Taps on the row's add view are forwarded to onClickAdd. A lookup throws if an id
 * is missing or the view has the wrong type.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAddInputAdapter$AddHolder_ViewBinding implements Unbinder {
  public View addView;

  public RuleAddInputAdapter$AddHolder_ViewBinding(
      final RuleAddInputAdapter.AddHolder target,
      View source) {
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.cell_add_holder_txt, "field 'txtTitle'"), R.id.cell_add_holder_txt, "field 'txtTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.cell_rule_double_multiple_selection_line, "field 'viewLine'");

    addView = Utils.findRequiredView(source, R.id.cell_add_holder, "method 'onClickAdd'");
    // Debounced, so a quick double tap calls onClickAdd once rather than inserting two rows.
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
