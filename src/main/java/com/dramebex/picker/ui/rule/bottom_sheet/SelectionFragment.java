/*
 * Hosts the selection list in a bottom sheet dialog that opens fully expanded. The rule model
 * arrives as the serializable argument key_selection. onActivityCreated titles the sheet by the
 * model's type and builds a SelectionAdapter with this fragment as its callback, using views bound
 * earlier in onCreateView. The ok button copies the adapter's pending pick into the model read
 * from the arguments, refreshes the RuleFragment list held in ruleListener and dismisses the
 * sheet, while cancel only dismisses.
 */
package com.dramebex.picker.ui.rule.bottom_sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseBottomSheetFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.FlagCallback;
import callback.SelectionCallback;

import com.dramebex.picker.R;
import com.dramebex.picker.model.RuleMultipleSelectionModel;
import com.dramebex.picker.ui.rule.RuleFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SelectionFragment extends BaseBottomSheetFragment implements SelectionCallback {

    @BindView(R.id.selection_rcy)
    public RecyclerView rcySelection;
    @BindView(R.id.selection_txt_title)
    public TextView txtTitle;

    public SelectionAdapter adapter;
    /**
     * Nothing in this class assigns it. When set, it must be a RuleFragment, because it is cast to
     * that class to refresh its list.
     */
    public FlagCallback ruleListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ((getArguments() != null) && (getArguments().getSerializable("key_selection") != null)) {
            RuleMultipleSelectionModel selectionModel = (RuleMultipleSelectionModel) getArguments().getSerializable("key_selection");
            if (selectionModel != null) {
                // COUNTDOWN models get the countdown title, and every other type gets the
                // participation title.
                txtTitle.setText(getString(selectionModel.getType() == RuleMultipleSelectionModel.MultipleSelectionType.COUNTDOWN ?
                        R.string.giveaway_rule_countdown_title : R.string.rule_participation));

                adapter = new SelectionAdapter(context, selectionModel, this);
                rcySelection.setHasFixedSize(true);
                rcySelection.setLayoutManager(new LinearLayoutManager(context));
                rcySelection.setAdapter(adapter);
            }
        }
    }

    @OnClick(R.id.fragment_selection_cancel_btn)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fragment_selection_ok_btn)
    public void onClickOk() {
        // When no usable argument was found there is no adapter, so the button does nothing and
        // the sheet stays open.
        if (adapter != null) {
            RuleMultipleSelectionModel selectionModel = (RuleMultipleSelectionModel) getArguments().getSerializable("key_selection");
            // This follows the footer's confirm order, where a join chance pick takes precedence
            // over a countdown pick.
            if (adapter.selectedJoinChance != null) {
                selectionModel.setSelectedJoinChance(adapter.selectedJoinChance);
            } else if (adapter.selectedCountDown != null) {
                selectionModel.setSelectedCountDown(adapter.selectedCountDown);
            }

            if (ruleListener != null) {
                ((RuleFragment) ruleListener).adapter.notifyDataSetChanged();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            GradientDrawable emptyLayer = new GradientDrawable();
            GradientDrawable whiteLayer = new GradientDrawable();
            whiteLayer.setShape(GradientDrawable.RECTANGLE);
            whiteLayer.setColor(ContextCompat.getColor(getContext(), R.color.white));
            // emptyLayer has no color and draws nothing. whiteLayer is a white rectangle.
            Drawable[] layers = {emptyLayer, whiteLayer};

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // The white layer's top is pushed down by the full screen height. On a 1920 px tall
            // display it starts 1920 px below the window's top, so only the colorless empty layer
            // lies behind the first 1920 px.
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);

            window.setBackgroundDrawable(layerDrawable);
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each time the dialog is shown, the sheet is set to STATE_EXPANDED so it opens at
                // full height instead of its collapsed peek height.
                BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet))
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.MyBottomSheetDialogTheme;
    }
}
