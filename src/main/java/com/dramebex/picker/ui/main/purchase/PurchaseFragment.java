/*
 * Shows the coin pack list and owns the BillingManager that PurchaseAdapter rows use to launch
 * purchases. onViewCreated creates a manager for the three skuIds with this fragment as listener,
 * and the billing connection is ended when the view or the fragment is destroyed. After a
 * purchase, refreshCoinCount hands off to whichever host activity is present. showErrorDialog can
 * be called from any thread, since it posts the dialog to the UI thread.
 */
package com.dramebex.picker.ui.main.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import contract.PurchaseFragmentView;
import contract.PurchaseListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.PurchaseModel;
import com.dramebex.picker.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.support.BillingManager;
import app.support.DataRepository;

import util.PermissionUtils;

public class PurchaseFragment extends BaseFragment implements PurchaseFragmentView, PurchaseListener<PurchaseModel> {

    @BindView(R.id.purchase_rcy)
    public RecyclerView rcyPurchase;

    /**
     * Public because PurchaseAdapter.PurchaseHolder reads it directly; null until onViewCreated.
     */
    public BillingManager billingManager;

    /**
     * The product ids given to BillingManager; changing this list changes which products are
     * queried.
     */
    public final ArrayList<String> skuIds = new ArrayList<>(Arrays.asList("1_giveaway", "3_giveaway", "5_giveaway"));

    public static void logPurchase(PurchaseFragment purchaseFragment, int count){
        // Builds the event name from count; for example, count 3 gives "bought_3coin".
        DataRepository.instance.logEvent(purchaseFragment.activity, "bought_" + count + "coin", null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showErrorDialog(final String message){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, because by the time it runs the fragment may be
                // detached or the activity finishing.
                if (isAdded() && !activity.isFinishing())
                    PermissionUtils.showDialog(activity, getString(R.string.info), message, activity.getString(R.string.ok));
            }
        });
    }

    /**
     * Shows the coin count after a purchase and has the host activity store it.
     */
    public void refreshCoinCount() {
        // Any other host activity gets no refresh.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshPostFragment();
            ((MainActivity) activity).refreshData();
        } else if (activity instanceof PurchaseActivity) {
            ((PurchaseActivity) activity).startPurchase();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.billingClient.endConnection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the connection along with the view, since onViewCreated creates a new manager for
        // each new view.
        if (billingManager != null)
            billingManager.billingClient.endConnection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        billingManager = new BillingManager(activity, skuIds, this);
    }
}
