/*
 * Wires the footer row's confirm and cancel buttons to FooterHolder.onConfirmClicked and
 * onCancelClicked through ButterKnife debouncing listeners, which drop rapid repeat taps. Each
 * button is kept in a field so unbind can detach its listener, since the footer holder has no
 * bound fields of its own.
 */
package com.dramebex.picker.ui.rule.bottom_sheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class SelectionAdapter$FooterHolder_ViewBinding implements Unbinder {

    public View confirmButton;
    public View cancelButton;

    /**
     * Utils.findRequiredView throws when the layout lacks the id and names the method in its
     * message, so a removed button fails at bind time rather than on a click.
     */
    public SelectionAdapter$FooterHolder_ViewBinding(SelectionAdapter.FooterHolder target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.cell_selection_btn_confirm, "method 'onConfirmClicked'");
        confirmButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onConfirmClicked();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.cell_selection_btn_cancel, "method 'onCancelClicked'");
        cancelButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
    }

    /**
     * Detaching the listeners stops the released row from calling back into its holder.
     */
    @Override
    public void unbind() {
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
