/*
 * Hosts the purchase screen and closes it when a purchase is done. On first creation it puts a
 * PurchaseFragment into the container, with a flag that shows the close button. It listens on the
 * default EventBus from onCreate to onDestroy for PurchaseFinishedEvent. startPurchase sends the
 * stored device id and coin count to DataRepository, passing this activity as the callback. On
 * success it posts a StringHolder and then finishes.
 */
package com.dramebex.picker.ui.main.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import contract.PurchaseActivityCallbacks;
import contract.PurchaseActivityView;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CoinModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.DataRepository;
import app.support.PreferencesHelper;
import app.support.PurchaseFinishedEvent;
import app.support.StringHolder;

import util.PermissionUtils;

public class PurchaseActivity extends BaseActivity implements PurchaseActivityCallbacks, PurchaseActivityView {

    /**
     * Set by ButterKnife in onCreate and null before that. Only showProgress and hideProgress
     * touch it.
     */
    @BindView(R.id.progress)
    public View progress;

    @Override
    public void startPurchase() {
        DataRepository.instance.addCoins(this, PreferencesHelper.getAndroidId(this), PreferencesHelper.getCoinCount(this), this);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Names the back-stack entry after the fragment's canonical class name. The first fragment
        // in onCreate passes false, so pressing back never pops to an empty container.
        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragment.getClass().getCanonicalName());
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onPurchaseSuccess(CoinModel coinModel) {
        // Tells other EventBus subscribers about the update first, then closes this screen.
        EventBus.getDefault().post(new StringHolder());
        finish();
    }

    @Override
    public void onCountSelected(int count) {

    }

    @Override
    public void onCoinSelected(CoinModel coinModel) {

    }

    @Override
    public void showMessage(String message) {
        PermissionUtils.showMessage(this, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Runs only on first creation. After a configuration change the FragmentManager restores
        // the existing fragment, and adding another would stack a duplicate on top.
        if (savedInstanceState == null){
            Bundle arguments = new Bundle();
            Fragment fragment = new PurchaseFragment();
            arguments.putBoolean("KEY_IS_CLOSE_BTN_VISIBLE", true);
            fragment.setArguments(arguments);
            showFragment(fragment, false);
        }
        // Unregistered in onDestroy. Leaving it registered would keep the finished activity
        // reachable from the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseFinishedEvent event) {
        finish();
    }
}
