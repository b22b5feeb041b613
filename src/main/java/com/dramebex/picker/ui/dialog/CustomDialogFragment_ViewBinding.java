/*
 * Binds CustomDialogFragment's views by resource id and hooks the OK button and cancel text to the
 * fragment's click handlers. ButterKnife.bind finds this class by the target's name and calls the
 * constructor with the inflated root view.
 */
package com.dramebex.picker.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dramebex.picker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomDialogFragment_ViewBinding implements Unbinder {
  public View viewOkButton;

  public View viewCancel;

  public CustomDialogFragment_ViewBinding(final CustomDialogFragment target, View source) {
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type, so a layout change that drops these ids fails at bind time.
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.fragment_custom_dialog_title, "field 'txtTitle'"), R.id.fragment_custom_dialog_title, "field 'txtTitle'", TextView.class);
    target.txtDetail = Utils.castView(Utils.findRequiredView(source, R.id.fragment_custom_dialog_detail, "field 'txtDetail'"), R.id.fragment_custom_dialog_detail, "field 'txtDetail'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_custom_dialog_btn, "field 'btnOk' and method 'onClickOkButton'");
    target.btnOk = Utils.castView(view, R.id.fragment_custom_dialog_btn, "field 'btnOk'", Button.class);
    viewOkButton = view;
    // DebouncingOnClickListener drops a second click that lands before the next frame, so a quick
    // double tap cannot fire onClickOkButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOkButton();
      }
    });
    // The same view serves as the txtCancel field and as the cancel click target.
    view = Utils.findRequiredView(source, R.id.fragment_custom_dialog_cancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.fragment_custom_dialog_cancel, "field 'txtCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
