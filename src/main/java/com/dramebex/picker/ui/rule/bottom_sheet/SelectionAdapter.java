/*
 * Shows the choices of one multiple-selection rule as a RecyclerView list and keeps the user's
 * pick apart from the model until the footer's confirm button writes it back. The constructor
 * loads the join chance choices or, when those are null, the countdown choices, and later code
 * repeats the same null checks to know which kind it holds. Tapping a row replaces the pending
 * pick and redraws every row. Confirm copies the pick into the model, refreshes the owning
 * RuleFragment's list and dismisses the sheet, while cancel only dismisses.
 */
package com.dramebex.picker.ui.rule.bottom_sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.FlagCallback;
import callback.SelectionCallback;

import com.dramebex.picker.R;
import com.dramebex.picker.model.RuleCountDownModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.RuleMultipleSelectionModel;
import com.dramebex.picker.ui.rule.RuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the join chance or countdown choices of a {@link RuleMultipleSelectionModel}.
 */
public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer casts this to SelectionFragment, so it must be the fragment that hosts this list.
     */
    public SelectionCallback listener;
    public List<Object> items;
    public RuleMultipleSelectionModel selectionModel;
    /**
     * These hold pending picks, seeded from the model and written back only on confirm. The
     * constructor sets at most one of the two.
     */
    public RuleJoinChanceModel selectedJoinChance;
    public RuleCountDownModel selectedCountDown;

    public SelectionAdapter(Context context,
                            RuleMultipleSelectionModel selectionModel,
                            SelectionCallback listener) {
        this.listener = listener;
        this.selectionModel = selectionModel;
        items = new ArrayList<>();
        // Join chance choices win when both lists are present. For example, a model with both
        // lists yields only join chance rows and leaves selectedCountDown null.
        if (selectionModel.getJoinChanceChoices() != null) {
            items.addAll(selectionModel.getJoinChanceChoices());
            selectedJoinChance = selectionModel.getSelectedJoinChance();
        } else if (selectionModel.getCountDownChoices() != null) {
            items.addAll(selectionModel.getCountDownChoices());
            selectedCountDown = selectionModel.getSelectedCountDown();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // 1000 is a choice row, 1001 the footer row
    @Override
    public int getItemViewType(int position) {
        // Positions inside items, such as 0 to 2 for three choices, are choice rows, and any
        // position at or past items.size() counts as the footer.
        return items.size() > position ? 1000 : 1001;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind, so only choice rows are filled.
        if (getItemViewType(position) == 1000) {
            SelectionHolder selectionHolder = (SelectionHolder) holder;
            Object item = items.get(position);
            selectionHolder.bindInfo(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_selection, parent, false);
            return new SelectionHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_selection_footer, parent, false);
            return new FooterHolder(v);
        }
    }

    public class SelectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_selection_txt)
        public TextView txtSelection;
        @BindView(R.id.cell_selection_img)
        public ImageView imgSelection;

        public SelectionHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the label, then picks the selected or unselected icon by comparing the item with
         * the pending pick of its kind. Join chances match when their getType() values are ==, and
         * countdowns when their getSecond() values are ==.
         */
        public void bindInfo(Object item) {
            if (item instanceof RuleJoinChanceModel) {
                RuleJoinChanceModel model = (RuleJoinChanceModel) item;
                txtSelection.setText(model.getText());
                if ((selectedJoinChance != null) && (selectedJoinChance.getType() == model.getType())) {
                    imgSelection.setImageResource(R.drawable.ic_selection_selected);
                } else {
                    imgSelection.setImageResource(R.drawable.ic_selection_unselected);
                }

            } else if (item instanceof RuleCountDownModel) {
                RuleCountDownModel model = (RuleCountDownModel) item;
                txtSelection.setText(model.getText());
                if ((selectedCountDown != null) && (selectedCountDown.getSecond() == model.getSecond())) {
                    imgSelection.setImageResource(R.drawable.ic_selection_selected);
                } else {
                    imgSelection.setImageResource(R.drawable.ic_selection_unselected);
                }
            }
        }

        @OnClick(R.id.cell_selection_main)
        public void onItemClicked() {
            // The cast follows the same null check the constructor used to fill items, so it
            // matches the list's element type. notifyDataSetChanged redraws every row, which is
            // how the previously picked row loses its selected icon.
            Object item = items.get(getAdapterPosition());
            if (selectionModel.getJoinChanceChoices() != null) {
                selectedJoinChance = (RuleJoinChanceModel) item;
                SelectionAdapter.this.notifyDataSetChanged();
            } else if (selectionModel.getCountDownChoices() != null) {
                selectedCountDown = (RuleCountDownModel) item;
                SelectionAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cell_selection_btn_confirm)
        public void onConfirmClicked() {
            // A join chance pick is written first, and a countdown pick is written only when no
            // join chance was picked.
            if (selectedJoinChance != null) {
                selectionModel.setSelectedJoinChance(selectedJoinChance);
            } else if (selectedCountDown != null) {
                selectionModel.setSelectedCountDown(selectedCountDown);
            }
            if (listener != null) {
                // These casts hold only when listener is a SelectionFragment whose ruleListener is
                // a RuleFragment. Refreshing that list shows the value just stored, and
                // dismissAllowingStateLoss closes the sheet even after its state was saved.
                SelectionFragment fragment = (SelectionFragment) listener;
                FlagCallback ruleListener = fragment.ruleListener;
                if (ruleListener != null) {
                    ((RuleFragment) ruleListener).adapter.notifyDataSetChanged();
                }
                fragment.dismissAllowingStateLoss();
            }
        }

        @OnClick(R.id.cell_selection_btn_cancel)
        public void onCancelClicked() {
            // The model is left unchanged, so the pending pick is discarded along with the sheet.
            if (listener != null) {
                ((SelectionFragment) listener).dismissAllowingStateLoss();
            }
        }
    }
}
