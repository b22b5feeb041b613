/*
 * Wires a FreeTextHolder to its text-entry cell for ButterKnife. It fills the title, edit text,
 * info button and required marker. Every text change is forwarded to onFreeTextChanged and info
 * taps to onInfoClicked. The edit text, its watcher and the info view are kept here so unbind can
 * remove the watcher and the click listener.
 */
package com.dramebex.picker.ui.rule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class RuleAdapter$FreeTextHolder_ViewBinding implements Unbinder {
  private RuleAdapter.FreeTextHolder target;
  
  public View freeTextView;

  public TextWatcher freeTextWatcher;

  public View infoView;
  
  public RuleAdapter$FreeTextHolder_ViewBinding(final RuleAdapter.FreeTextHolder target, View source) {
    this.target = target;
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.cell_rule_free_txt_title, "field 'txtTitle'"), R.id.cell_rule_free_txt_title, "field 'txtTitle'", TextView.class);
    // One view serves as both the edt field and the text-change source, so the lookup message
    // names both, and a single reference is kept for removing the watcher later.
    View view = Utils.findRequiredView(source, R.id.cell_rule_free_edt, "field 'edt' and method 'onFreeTextChanged'");
    target.edt = Utils.castView(view, R.id.cell_rule_free_edt, "field 'edt'", EditText.class);
    this.freeTextView = view;
    ((TextView)view).addTextChangedListener(this.freeTextWatcher = new TextWatcher() {
          public void afterTextChanged(Editable editable) {}
          
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
          
          // Only onTextChanged forwards. The holder receives the whole current text after each
          // edit, including text put in by setText during bind.
          public void onTextChanged(CharSequence text, int start, int before, int count) {
            target.onFreeTextChanged(text);
          }
        });
    View infoButton = Utils.findRequiredView(source, R.id.cell_rule_free_img_info, "field 'imbInfo' and method 'onInfoClicked'");
    target.imbInfo = Utils.castView(infoButton, R.id.cell_rule_free_img_info, "field 'imbInfo'", ImageButton.class);
    this.infoView = infoButton;
    infoButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onInfoClicked();
          }
        });
    // The marker is stored as a plain View, so no type check is made.
    target.viewRequired = Utils.findRequiredView(source, R.id.cell_rule_free_required, "field 'viewRequired'");
  }
  
  /**
   * The views, the text watcher and the info click listener are cleared. A second unbind throws.
   */
  public void unbind() {
    RuleAdapter.FreeTextHolder freeTextHolder = this.target;
    if (freeTextHolder != null) {
      this.target = null;
      freeTextHolder.txtTitle = null;
      freeTextHolder.edt = null;
      freeTextHolder.imbInfo = null;
      freeTextHolder.viewRequired = null;
      ((TextView) this.freeTextView).removeTextChangedListener(this.freeTextWatcher);
      this.freeTextWatcher = null;
      this.freeTextView = null;
      this.infoView.setOnClickListener(null);
      this.infoView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
