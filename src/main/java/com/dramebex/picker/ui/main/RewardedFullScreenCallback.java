/*
 * Receives full-screen events for each rewarded ad loaded in MainActivity.loadRewardedAd and acts
 * on the activity's shared fields. Dismissal clears rewardedAd, so the next offer loads a new ad,
 * and it hides progress. A failed show runs tryShowAd again with the showAfterLoad value captured
 * when the ad was loaded.
 */
package com.dramebex.picker.ui.main;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedFullScreenCallback extends FullScreenContentCallback {

    private final MainActivity mainActivity;
    private final boolean showAfterLoad;

    public RewardedFullScreenCallback(MainActivity mainActivity, boolean showAfterLoad) {
        this.mainActivity = mainActivity;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        mainActivity.rewardedAd = null;
        mainActivity.hideProgress();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        MainActivity.tryShowAd(mainActivity, showAfterLoad);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        mainActivity.hideProgress();
    }
}
