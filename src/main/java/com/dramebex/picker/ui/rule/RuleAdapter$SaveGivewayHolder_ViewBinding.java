/*
 * Wires a SaveGivewayHolder to its cell for ButterKnife by filling switchSave, which must be a
 * SwitchCompat. The checked-change listener is set by the adapter's bind, not here. unbind clears
 * the field once and throws on a second call.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$SaveGivewayHolder_ViewBinding implements Unbinder {
  private RuleAdapter.SaveGivewayHolder target;

  public RuleAdapter$SaveGivewayHolder_ViewBinding(RuleAdapter.SaveGivewayHolder saveGivewayHolder,
      View view) {
    this.target = saveGivewayHolder;
    saveGivewayHolder.switchSave =
        Utils.castView(Utils.findRequiredView(view, R.id.cell_rule_save_switch, "field 'switchSave'"), R.id.cell_rule_save_switch, "field 'switchSave'",
            SwitchCompat.class);
  }

  public void unbind() {
    RuleAdapter.SaveGivewayHolder saveGivewayHolder = this.target;
    if (saveGivewayHolder != null) {
      this.target = null;
      saveGivewayHolder.switchSave = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
