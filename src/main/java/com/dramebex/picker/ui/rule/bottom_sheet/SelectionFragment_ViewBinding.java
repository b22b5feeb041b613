/*
 * Binds SelectionFragment's list and title views from the fragment_selection layout and routes its
 * ok and cancel buttons to onClickOk and onClickCancel through debouncing listeners that drop
 * rapid repeat taps. The constructor needs the inflated layout, which onCreateView supplies
 * through ButterKnife.bind. unbind reverses every step.
 */
package com.dramebex.picker.ui.rule.bottom_sheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class SelectionFragment_ViewBinding implements Unbinder {

    public View okButton;
    public View cancelButton;
    private SelectionFragment target;

    public SelectionFragment_ViewBinding(SelectionFragment target, View view) {
        this.target = target;
        target.rcySelection = Utils.castView(Utils.findRequiredView(view, R.id.selection_rcy, "field 'rcySelection'"),
                R.id.selection_rcy, "field 'rcySelection'",  RecyclerView.class );
        target.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.selection_txt_title, "field 'txtTitle'"),
                R.id.selection_txt_title, "field 'txtTitle'",  TextView.class );
        // findRequiredView throws when an id is missing and names the method in its message, so
        // the layout must contain both buttons.
        View vew = Utils.findRequiredView(view, R.id.fragment_selection_ok_btn, "method 'onClickOk'");
        okButton = vew;
        vew.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClickOk();
            }
        });
        vew = Utils.findRequiredView(view, R.id.fragment_selection_cancel_btn, "method 'onClickCancel'");
        cancelButton = vew;
        vew.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        SelectionFragment target = this.target;
        // A second unbind finds target null and throws instead of touching views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcySelection = null;
        target.txtTitle = null;

        okButton.setOnClickListener(null);
        okButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
