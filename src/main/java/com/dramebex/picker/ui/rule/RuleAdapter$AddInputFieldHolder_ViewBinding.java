/*
 * Wires an AddInputFieldHolder to its cell for ButterKnife. The constructor stores the nested
 * RecyclerView in rcyAddInput, and throws if the id is missing or the view is not a RecyclerView.
 * unbind clears that field.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$AddInputFieldHolder_ViewBinding implements Unbinder {
  private RuleAdapter.AddInputFieldHolder target;

  public RuleAdapter$AddInputFieldHolder_ViewBinding(RuleAdapter.AddInputFieldHolder addInputFieldHolder,
      View view) {
    this.target = addInputFieldHolder;
    addInputFieldHolder.rcyAddInput =
        Utils.castView(Utils.findRequiredView(view, R.id.cell_ruled_add_input_field_rcy, "field 'rcyAddInput'"),
            R.id.cell_ruled_add_input_field_rcy, "field 'rcyAddInput'", RecyclerView.class);
  }

  public void unbind() {
    RuleAdapter.AddInputFieldHolder addInputFieldHolder = this.target;
    if (addInputFieldHolder != null) {
      this.target = null;
      addInputFieldHolder.rcyAddInput = null;
      return;
    }
    // Reached when unbind is called again after target was already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
