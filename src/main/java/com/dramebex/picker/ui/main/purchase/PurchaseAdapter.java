/*
 * Shows coin packs in a RecyclerView with one header row and one footer row, and starts a Play
 * Billing purchase when a pack row is tapped. Position 0 is the header and the last position is
 * the footer. Positions 1 to models.size() show models.get(position - 1), and every handler relies
 * on that offset of one. The listener is taken to be the PurchaseFragment that owns the adapter.
 * Row clicks read its billingManager and activity, and the footer buttons open a PrivacyFragment
 * in its child fragment manager.
 */
package com.dramebex.picker.ui.main.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import contract.PurchaseListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.dramebex.picker.R;
import com.dramebex.picker.model.PurchaseModel;
import com.dramebex.picker.ui.main.PrivacyFragment;

import java.util.List;

import app.support.BillingManager;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public PurchaseListener<PurchaseModel> listener;
    /**
     * Holds the caller's list itself, not a copy.
     */
    public List<PurchaseModel> models;

    public PurchaseAdapter(Context context, List<PurchaseModel> models, PurchaseListener<PurchaseModel> listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    // 1001: header, 1002: purchase item, 1003: footer
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 1001;
        }
        // Example with 3 models: position 0 is the header, positions 1 to 3 pass 4 > position and
        // are items, and position 4 is the footer.
        if (models.size() + 1 > position){
            return 1002;
        }
        return 1003;
    }

    @Override
    public int getItemCount() {
        // Adds two rows for header and footer, so an empty list still gives a count of 2.
        return models.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1001){
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_purchase_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 1003){
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_purchase_footer, parent, false);
            return new FooterHolder(view);
        } else {
            // Any view type other than header or footer becomes a purchase row.
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_purchase, parent, false);
            return new PurchaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer rows have no per-position data; their content comes from their layouts
        // and constructors.
        if (viewType == 1002){
            PurchaseHolder purchaseHolder = (PurchaseHolder) holder;

            // Subtracts one to skip the header row.
            PurchaseModel model = models.get(position - 1);

            purchaseHolder.txtTitle.setText(model != null ? model.getTitle() : null);
            purchaseHolder.txtPrice.setText(model != null ? model.getDiscountedPrice() : null);
            // Shows rlPrice only when the model has a non-empty price; a null model or an empty
            // price hides it.
            if (model != null && !TextUtils.isEmpty(model.getPrice())){
                purchaseHolder.rlPrice.setVisibility(View.VISIBLE);
                purchaseHolder.txtPrice.setText(model.getPrice());
            } else {
                purchaseHolder.rlPrice.setVisibility(View.GONE);
            }
            // The "off" label is set only when getDiscountPercentage is non-null, and its text
            // comes from getDiscount.
            if (model.getDiscountPercentage() != null){
                purchaseHolder.txtRawPrice.setText(context.getString(R.string.purchase_off, model.getDiscount()));
            }
            // This last write wins, so txtPrice shows the discounted price after binding.
            purchaseHolder.txtPrice.setText(model.getDiscountedPrice());
        }
    }

    public class PurchaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cell_purchase_rl_price)
        public View rlPrice;

        @BindView(R.id.cell_purchase_txt_title)
        public TextView txtTitle;

        @BindView(R.id.cell_purchase_txt_price)
        public TextView txtPrice;

        @BindView(R.id.cell_purchase_txt_raw_price)
        public TextView txtRawPrice;

        public PurchaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the whole row clickable; clicks go to onClick below.
            itemView.setOnClickListener(this);
        }

        // Starts the billing flow for the clicked item through the hosting fragment's billing client
        @Override
        public void onClick(View v) {
            // getAdapterPosition() - 1 maps the row back to its model, and the size check rules
            // out the footer. For example, with 3 models the footer at position 4 gives index 3,
            // which fails 3 > 3.
            if (listener != null && models != null && models.size() > getAdapterPosition() - 1) {
                PurchaseModel model = models.get(getAdapterPosition() - 1);
                // Throws ClassCastException if the listener is anything other than a
                // PurchaseFragment.
                PurchaseFragment fragment = (PurchaseFragment) listener;
                BillingManager billingManager = fragment.billingManager;
                Activity activity = fragment.activity;
                SkuDetails skuDetails = model.getSkuDetails();
                // Only the model's SkuDetails names the product; the price text shown in the row
                // plays no part.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingManager.billingClient.launchBillingFlow(activity, params);
            }
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_purchase_footer_btn_privacy)
        public Button btnPrivacy;

        @BindView(R.id.cell_purchase_footer_btn_sks)
        public Button btnSks;

        @BindView(R.id.textView2)
        public TextView txtDot;


        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All three footer views start hidden, and nothing in this adapter shows them again.
            btnSks.setVisibility(View.GONE);
            btnPrivacy.setVisibility(View.GONE);
            txtDot.setVisibility(View.GONE);
        }

        @OnClick
        public void onPrivacyClicked(){
            if (listener != null) {
                Fragment fragment = (PurchaseFragment) listener;
                PrivacyFragment privacyFragment = new PrivacyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", "https://google.com/");
                privacyFragment.setArguments(bundle);
                // showNow commits the dialog at once, in the purchase fragment's child manager, so
                // the dialog goes away with that fragment.
                privacyFragment.showNow(fragment.getChildFragmentManager(), null);
            }
        }

        @OnClick
        public void onSKSClicked(){
            if (listener != null) {
                Fragment fragment = (PurchaseFragment) listener;
                PrivacyFragment privacyFragment = new PrivacyFragment();
                Bundle bundle = new Bundle();
                // Opens the same dialog as the privacy button, with its own KEY_URL value.
                bundle.putString("KEY_URL", "https://google.com");
                privacyFragment.setArguments(bundle);
                privacyFragment.showNow(fragment.getChildFragmentManager(), null);
            }
        }
    }
}
