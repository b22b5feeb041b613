/*
 * Fills SelectionHolder's text and image fields from the choice row layout and routes taps on the
 * row's main view to onItemClicked. unbind undoes both steps. The holder reference is kept so
 * unbind can null its fields and reject a second call.
 */
package com.dramebex.picker.ui.rule.bottom_sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;

public class SelectionAdapter$SelectionHolder_ViewBinding implements Unbinder {

    public View mainButton;
    private SelectionAdapter.SelectionHolder target;

    public SelectionAdapter$SelectionHolder_ViewBinding(SelectionAdapter.SelectionHolder target, View view) {
        this.target = target;
        // castView checks that the found view is of the given class, so changing
        // cell_selection_txt to another widget type fails here rather than later.
        target.txtSelection = Utils.castView(Utils.findRequiredView(view, R.id.cell_selection_txt, "field 'txtSelection'"),
            R.id.cell_selection_txt, "field 'txtSelection'",  TextView.class );
        target.imgSelection = Utils.castView(Utils.findRequiredView(view, R.id.cell_selection_img, "field 'imgSelection'"),
            R.id.cell_selection_img, "field 'imgSelection'",  ImageView.class );
        View view2 = Utils.findRequiredView(view, R.id.cell_selection_main, "method 'onItemClicked'");
        mainButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectionAdapter.SelectionHolder target = this.target;
        // A null target means unbind already ran, and this exception marks that second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSelection = null;
        target.imgSelection = null;

        mainButton.setOnClickListener(null);
        mainButton = null;
    }
}
