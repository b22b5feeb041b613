// Stand-in for AdMob's RewardItem: the reward a rewarded ad gives. The app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
